/*
 * Reads and refreshes entitlement state through UserSession, and records in the preference
 * DataStore when a staleness check last ran.
 */
package app.entitlement.sync

import androidx.datastore.preferences.core.edit
import app.settings.AppPreferences
import app.settings.dataStore
import config.UserSession
import kotlinx.coroutines.flow.first
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class EntitlementSyncer(
    private val store: UserSession
) {
    private val clock: () -> Instant = { Instant.now() }

    suspend fun syncEntitlements(): Boolean {
        // Read before update runs, so the result is the flag held prior to this sync.
        val isEntitled = store.isEntitled.first()
        store.update(
            force = false
        )
        return isEntitled
    }

    suspend fun refreshIfStale() {
        val lastSync = store.lastSync.first()
        val today = clock().atZone(ZoneId.systemDefault()).toLocalDate()
        // lastSync is in epoch seconds, as written below. It is compared against today in the device time zone.
        val lastSyncDate = Instant.ofEpochSecond(lastSync).atZone(ZoneId.systemDefault()).toLocalDate()
        // Compared by calendar date: a last sync at 23:50 yesterday and a check at 00:10 today
        // forces an update.
        if (lastSyncDate.isBefore(today)) {
            store.update(force = true)
        }
        // Written on every call, even when no forced update ran.
        val epochSecond = clock().epochSecond
        store.storage.context.dataStore.edit { preferences ->
            preferences[AppPreferences.lastSyncKey] = epochSecond
        }
    }
}
