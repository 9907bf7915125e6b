/*
 * Shows one market and whether it is the user's chosen market, using live Firestore listeners.
 * Both flows key on the market id from the navigation route. The select and deselect handlers
 * write to the user document. Those writes reach the UI through the selection listener, not
 * through direct state updates.
 */
package app.auth.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.market.Market
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.snapshots
import de.tellanex.core.data.market.android.FirestoreMarket
import de.tellanex.core.data.market.android.FirestoreMarketMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.navigation.routes2.MarketDetail

class MarketsViewModel(
    savedStateHandle: SavedStateHandle,
    val firestore: FirebaseFirestore,
    val mapper: FirestoreMarketMapper,
    val auth: FirebaseAuth,
) : ViewModel() {

    /**
     * This is lazy, but state reads it while the view model is being built, so the route is
     * decoded at creation.
     */
    val sessionId by lazy { savedStateHandle.toRoute<MarketDetail>() }

    /** The signed-in user's id; the market choice is kept on the user document. */
    private val userId = MutableStateFlow(auth.currentUser?.uid)

    /**
     * Builds one combined state from the Firestore market and the selection flag.
     */
    val state = run {
        val uuid = sessionId.marketId
        // Takes the first document whose uuid field equals the route's marketId. Snapshots with no
        // match are dropped, so state stays MarketLoading until such a market exists.
        val markets = firestore
            .collection("markets")
            .whereEqualTo("uuid", uuid)
            .snapshots()
            .mapLatest { snapshot -> snapshot.documents.firstOrNull()?.let { mapper.toMarket(it.toObject(FirestoreMarket::class.java)!!) } }
            .filterNotNull()
            .flowOn(Dispatchers.IO)
        // Nothing is emitted until a user id is known, so onStart supplies false and lets combine
        // emit early. The value is true only when the user's market reference points at a document
        // whose id equals marketId.
        val selection = userId.filterNotNull()
            .flatMapLatest { uid -> firestore.collection("users").document(uid).snapshots() }
            .mapLatest { user -> user.getDocumentReference("market")?.id == uuid }
            .onStart { emit(false) }
        // The listeners stay attached for 5 seconds after the last collector leaves. The error
        // field is always null in this flow.
        combine(markets, selection) { market, isSelected -> MarketUiState(MarketLoaded(market, isSelected), null) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), MarketUiState(MarketLoading, null))
    }

    /** Makes this market the user's market (signing in anonymously first, as the user document needs an id). */
    fun onSelectMarket() {
        viewModelScope.launch {
            // await suspends until the sign-in task completes and throws if it fails, so no write
            // follows a failed sign-in.
            val uid = auth.currentUser?.uid ?: auth.signInAnonymously().await().user!!.uid
            val market = firestore.collection("markets").document(sessionId.marketId)
            // A market document that is missing is never referenced.
            if (market.get().await().exists()) {
                // merge keeps the user document's other fields. The market is stored as a document
                // reference, which the selection flow reads back by its id.
                firestore.collection("users").document(uid).set(mapOf("market" to market), SetOptions.merge()).await()
            }
            // This is set even when the market is missing, so a user who just signed in
            // anonymously still starts the selection listener.
            userId.value = uid
        }
    }

    /** Clears the user's market. */
    fun onDeselectMarket() {
        val uid = auth.currentUser?.uid ?: return
        viewModelScope.launch {
            // After this write, the selection listener finds no market reference and emits false.
            firestore.collection("users").document(uid).update(mapOf("market" to FieldValue.delete())).await()
        }
    }
}

/** What the market detail shows; [error] is a message to show once. */
data class MarketUiState(val content: MarketContent, val error: String?)

sealed interface MarketContent

/**
 * Used only as the initial state, until both Firestore flows have emitted.
 */
data object MarketLoading : MarketContent

data class MarketLoaded(val market: Market, val isSelected: Boolean) : MarketContent
