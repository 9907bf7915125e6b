/*
 * Exposes the preferences DataStore named BANNER on every Context, running its migrations before
 * first use.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.maps.BannerMigrations

/**
 * A top-level delegate gives one shared instance per process.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "BANNER",
    produceMigrations = BannerMigrations(2)
)
