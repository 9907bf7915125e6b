package config

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The user's settings kept on the device: whether offer alerts may be pushed. */
class UserSession(context: Context) {
    private val prefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
    private val offerAlerts = MutableStateFlow(prefs.getBoolean(KEY_OFFER_ALERTS, false))

    /** Whether the user agreed to offer-alert pushes. */
    val consents: StateFlow<Boolean> get() = offerAlerts

    fun refresh(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_OFFER_ALERTS, enabled).apply()
        offerAlerts.value = enabled
    }

    private companion object {
        const val KEY_OFFER_ALERTS = "offer_alert_push"
    }
}
