package config

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.settings.AppPreferences
import app.settings.SettingsStore
import app.settings.dataStore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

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

    /** Where the entitlement state is kept: the app's settings file. */
    val storage = SettingsStore(context.applicationContext)

    /** Whether the last entitlement sync found the user entitled (a live PAYBACK login). */
    val isEntitled: Flow<Boolean> = storage.context.dataStore.data.map { it[AppPreferences.entitledKey] ?: false }

    /** When the entitlements were last synced, in epoch seconds (0 before the first sync). */
    val lastSync: Flow<Long> = storage.context.dataStore.data.map { it[AppPreferences.lastSyncKey] ?: 0L }

    /** Syncs the entitlement with PAYBACK (payback-refreshData); unless [force]d, a user known to be entitled is not asked again. */
    suspend fun update(force: Boolean) {
        if (!force && isEntitled.first()) return
        val entitled = runCatching { FirebaseFunctions.getInstance().getHttpsCallable("payback-refreshData").call().await() }.isSuccess
        storage.context.dataStore.edit { it[AppPreferences.entitledKey] = entitled }
    }
}
