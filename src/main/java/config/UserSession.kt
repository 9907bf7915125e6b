package config

import android.content.Context
import app.settings.AppPreferences
import app.settings.SettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** The user's settings kept on the device: whether offer alerts may be pushed, the app's settings ([AppPreferences]). */
class UserSession(context: Context) {
    private val prefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
    private val offerAlerts = MutableStateFlow(prefs.getBoolean(KEY_OFFER_ALERTS, false))

    /** Whether the user agreed to offer-alert pushes. */
    val consents: StateFlow<Boolean> get() = offerAlerts

    fun refresh(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_OFFER_ALERTS, enabled).apply()
        offerAlerts.value = enabled
    }

    val store = SettingsStore(context.applicationContext)

    private val data get() = AppPreferences.getDataStore3(store.context).data

    /** Emits once the stored settings have been read. */
    val isReady: Flow<Boolean> = data.map { true }

    /** Starts of the app so far; null before the first. */
    val appStartCount: Flow<Int?> = data.map { it[AppPreferences.appStartCountKey] }

    val leakCanaryEnabled: Flow<Boolean> = data.map { it[AppPreferences.leakCanaryEnabledKey] ?: false }

    private companion object {
        const val KEY_OFFER_ALERTS = "offer_alert_push"
    }
}
