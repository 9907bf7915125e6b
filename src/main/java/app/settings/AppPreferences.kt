/*
 * A single Preferences DataStore named "settings", reached through the application context, and
 * the keys kept in it. The extension property and getDataStore3 return the same instance.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate creates the DataStore once and reuses it; only one active DataStore per file is
 * allowed, so all access goes through this property.
 */
private val Context.settingsDataStore by preferencesDataStore(name = "settings")

/** The settings file, as the entitlement sync reads and writes it. */
val Context.dataStore: DataStore<Preferences> get() = applicationContext.settingsDataStore

/** The app's settings file and its keys. */
object AppPreferences {
    /**
     * The counters are stored as Ints; a key never written is absent until first set.
     */
    val appStartCountKey = intPreferencesKey("app_start_count")
    val leakCanaryEnabledKey = booleanPreferencesKey("leak_canary_enabled")
    val shoppingListViewCountKey = intPreferencesKey("shopping_list_view_count")
    /** When the entitlements were last synced, in epoch seconds. */
    val lastSyncKey = longPreferencesKey("entitlement_last_sync")
    /** Whether the last entitlement sync found the user entitled (a live PAYBACK login). */
    val entitledKey = booleanPreferencesKey("entitled")

    fun getDataStore3(context: Context): DataStore<Preferences> = context.applicationContext.settingsDataStore
}
