/*
 * When invoked, passes the opposite of isChecked to the change callback, so true becomes false.
 */
package app.consent

class OfferAlertToggleCallback(
    val onOfferAlertPushNotificationCheckedChange: (Boolean) -> Unit,
    val isChecked: Boolean,
) : () -> Unit {
    override fun invoke() = onOfferAlertPushNotificationCheckedChange(!isChecked)
}
