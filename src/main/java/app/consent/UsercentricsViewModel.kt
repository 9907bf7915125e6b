/*
 * Holds the consent screen's state and its handlers. uiStateFlow builds one UiState from the
 * session's consents, deletionStateFlow and whether usercentricsState holds a value. Toggling
 * offer alerts syncs a topic and tracks the choice. Data deletion sets InProgress, fetches the
 * settings id, deletes through the consent service and returns the state to NoOp.
 */
package app.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.tracking.MoreOverviewScreens
import bundle.Bundles
import config.UserSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import service.SecondaryService
import settings.SettingsProvider
import shopping.ShoppingListAction
import tcf.TcfProvider
import app.usercentrics.UsercentricsState
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsConsentUserResponse

class UsercentricsViewModel(
    userSession: UserSession,
    private val primaryService: SecondaryService,
    private val secondaryService: SecondaryService,
    val settingsProvider: SettingsProvider,
    private val tcfProvider: TcfProvider,
    val consentUseCase: ApiClient,
    private val usercentricsState: UsercentricsState,
) : ViewModel() {
    /**
     * It is public and mutable so that the deletion helpers can set it, and it starts at NoOp.
     */
    val deletionStateFlow: MutableStateFlow<DeletionState> =
        MutableStateFlow(DeletionState.NoOp)

    /**
     * combine emits only after all three flows have emitted at least once, and until then readers
     * see the initial value below.
     */
    val uiStateFlow: StateFlow<UiState> =
        combine(
            userSession.consents,
            deletionStateFlow,
            usercentricsState.state.map { it != null },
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
        // The topic sync runs in the background, and the tracking below runs at once without
        // waiting for it.
        viewModelScope.launch {
            when (checked) {
                true -> primaryService.syncMessagingTopic()
                false -> secondaryService.syncSecondaryTopic()
            }
        }
        (if (checked) {
            tcfProvider.offerAlertEnabler
        } else {
            tcfProvider.offerAlertDisabler
        }).track(
            screen = MoreOverviewScreens.overview,
            action = ShoppingListAction.EnableOfferAlert.takeIf { checked } ?: ShoppingListAction.DisableOfferAlert,
            data = Bundles.create(),
        )
    }

    /** The consent settings' answer (null: closed without a choice) is saved with the account. */
    fun onUsercentricsResponse(response: UsercentricsConsentUserResponse?) {
        if (response != null) viewModelScope.launch { sendConsentResponse(this@UsercentricsViewModel, response) }
    }

    /** Delete my data: the consent service forgets the user's decisions for the app's settings. */
    fun onDeleteDataClick() {
        viewModelScope.launch {
            // startDeletion sets InProgress before the fetch, so it covers both suspend calls, and
            // deleteData then resets the state to NoOp.
            val settingsId = startDeletion(this@UsercentricsViewModel)
            deleteData(Usercentrics.getInstance(), settingsId, this@UsercentricsViewModel)
        }
    }
}
