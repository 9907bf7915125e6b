package app.settings

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Where the settings are kept. */
class SettingsStore(val context: Context)

/** The app's settings ([AppPreferences]): how often the app was started, developer switches. */
class SettingsRepository(context: Context) {
    val store = SettingsStore(context.applicationContext)

    private val data get() = AppPreferences.getDataStore3(store.context).data

    /** Emits once the stored settings have been read. */
    val isReady: Flow<Boolean> = data.map { true }

    /** Starts of the app so far; null before the first. */
    val appStartCount: Flow<Int?> = data.map { it[AppPreferences.appStartCountKey] }

    val leakCanaryEnabled: Flow<Boolean> = data.map { it[AppPreferences.leakCanaryEnabledKey] ?: false }
}
