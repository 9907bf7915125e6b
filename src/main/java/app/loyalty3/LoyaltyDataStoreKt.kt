/*
 * Exposes one app-wide Preferences DataStore named "LOYALTY" on any Context.
 */
package app.loyalty3

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore(
    "LOYALTY",
)
