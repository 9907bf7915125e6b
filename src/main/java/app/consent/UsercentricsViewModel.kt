package app.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.assurance.internal.TaggedDelegate
import app.tracking.MoreOverviewScreens
import bundle.Bundles
import config.UserSession
import flows.FlowTransform
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import qi.Y_2
import service.SecondaryService
import settings.SettingsProvider
import shopping.ShoppingListAction
import tcf.TcfProvider
import usercentrics.UsercentricsState

class UsercentricsViewModel(
    userSession: UserSession,
    private val primaryService: TaggedDelegate,
    private val secondaryService: SecondaryService,
    val settingsProvider: SettingsProvider,
    private val tcfProvider: TcfProvider,
    val consentUseCase: ApiClient,
    private val usercentricsState: UsercentricsState,
) : ViewModel() {
    val deletionStateFlow: MutableStateFlow<DeletionState> =
        MutableStateFlow(DeletionState.NoOp)

    /**
     * Until the upstream flows emit, observers get the all-false, NoOp initial value; sharing
     * stops five seconds after the last subscriber leaves, so brief gaps such as rotation keep the
     * upstream alive.
     */
    val uiStateFlow: StateFlow<UiState> =
        combine(
            userSession.consents,
            deletionStateFlow,
            Y_2.k(FlowTransform(usercentricsState.settingsFlow, 22)),
        ) { isEnabled, isDataDeleting, isInitialized ->
            UiState(isEnabled, isDataDeleting, isInitialized)
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = UiState(
                    isOfferAlertPushNotificationEnabled = false,
                    isDataDeleting = DeletionState.NoOp,
                    isUsercentricsInitialized = false,
                ),
            )

    fun onOfferAlertToggled(checked: Boolean) {
        // Topic sync runs asynchronously, so tracking below fires before it finishes and
        // regardless of its outcome.
        viewModelScope.launch {
            when (checked) {
                true -> primaryService.syncMessagingTopic()
                false -> secondaryService.syncSecondaryTopic()
            }
        }
        (if (checked) {
            // The tracker and the action both follow the new checked value, so enable and disable
            // events stay paired.
            tcfProvider.channelSettings.configStore.entitlements.offerAlertEnabler
        } else {
            tcfProvider.channelSettings.configStore.entitlements.offerAlertDisabler
        }).track(
            screen = MoreOverviewScreens.overview,
            action = ShoppingListAction.EnableOfferAlert.takeIf { checked } ?: ShoppingListAction.DisableOfferAlert,
            data = Bundles.create(),
        )
    }
}
