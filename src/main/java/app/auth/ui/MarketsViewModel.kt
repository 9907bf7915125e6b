package app.auth.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import channels.ChannelSettingsBuilder
import com.google.firebase.firestore.snapshots
import config.ConfigStore
import data.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import app.libraries.ProgressDialogState
import mapping.ListMapper
import app.navigation.routes2.MarketDetail
import settings.SettingsStore

class MarketsViewModel(
    savedStateHandle: SavedStateHandle,
    sessionFactory: ListMapper,
   val repository: AppContainer,
   val tracker: ConfigStore,
   val preferences: SettingsStore,
   val loader: ProgressDialogState,
   val navigator: ChannelSettingsBuilder,
) : ViewModel() {

    val sessionId by lazy { MarketDetail(savedStateHandle) }

    /**
     * Builds one combined state from the Firestore market, its periodic reloads and the selection
     * flag.
     */
    val state = run {
        val uuid = sessionId.uuid
        val container = sessionFactory.repository
        // Every snapshot is mapped with mapLatest, so a newer snapshot cancels an unfinished
        // mapping; the work runs on IO.
        val markets = container.firestore
            .collection("markets")
            .whereEqualTo("uuid", uuid)
            .snapshots()
            .mapLatest { snapshot -> container.toMarket(snapshot) }
            .flowOn(Dispatchers.IO)
        val selection = repository.selectedMarket()
            .mapLatest { selected -> selected?.uuid == sessionId.uuid }
            .onStart { emit(false) }
        combine(
            markets,
            markets.flatMapLatest { market -> flow<Any?> { PeriodicRefreshLoop(this@MarketsViewModel, market)(this) } },
            selection,
        ) { market, details, isSelected -> loader.toContent(market, details, isSelected) }
            .mapLatest { content -> MarketUiState(content, null) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), MarketUiState(MarketLoading, null))
    }
}
