/*
 * Declares a Context-scoped Preferences DataStore named COUPON and the string keys stored in it.
 */
package app.effects

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "COUPON")

/**
 * These two keys hold the coupon uuid and the loyalty id in the COUPON store.
 */
val uuidKey = stringPreferencesKey("KEY_UUID")

val loyaltyIdKey = stringPreferencesKey("KEY_LOYALTY_ID")
