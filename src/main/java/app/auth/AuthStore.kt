/*
 * Declares the preferences DataStore named AUTH that holds the auth state.
 */
package app.auth

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore("AUTH")
