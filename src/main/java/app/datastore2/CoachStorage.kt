/*
 * Adds a Context extension that provides a Preferences DataStore stored under the name COACH, with
 * its migrations supplied by MigrationsProducer(4).
 */
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.maps.MigrationsProducer

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "COACH",
    produceMigrations = MigrationsProducer(4)
)
