/*
 * The consent screen's state: the offer-alert setting, the deletion state and whether Usercentrics
 * is initialized.
 */
package app.consent

data class UiState(
    val isOfferAlertPushNotificationEnabled: Boolean,
    val isDataDeleting: DeletionState,
    val isUsercentricsInitialized: Boolean,
)
