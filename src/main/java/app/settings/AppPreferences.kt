package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

private val Context.settingsDataStore by preferencesDataStore(name = "settings")

/** The app's settings file and its keys. */
object AppPreferences {
    val appStartCountKey = intPreferencesKey("app_start_count")
    val leakCanaryEnabledKey = booleanPreferencesKey("leak_canary_enabled")
    val shoppingListViewCountKey = intPreferencesKey("shopping_list_view_count")

    fun getDataStore3(context: Context): DataStore<Preferences> = context.applicationContext.settingsDataStore
}
