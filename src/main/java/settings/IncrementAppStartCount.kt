/*
 * A preferences edit written as a class, with the function type DataStore's edit accepts.
 */
package settings

import androidx.datastore.preferences.core.MutablePreferences
import app.settings.AppPreferences
import kotlin.coroutines.Continuation

/** The settings edit that stores [count] as the app's start count. */
class IncrementAppStartCount(private val count: Int, completion: Continuation<Unit>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Writes count exactly as given, so the increment happens wherever count is computed.
        preferences[AppPreferences.appStartCountKey] = count
    }
}
