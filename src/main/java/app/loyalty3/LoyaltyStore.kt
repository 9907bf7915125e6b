/*
 * Reads two string preferences, a loyalty ID and a customer ID, from the shared LOYALTY DataStore
 * as flows.
 */
package app.loyalty3

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.identity.IdentityProvider
import kotlinx.coroutines.flow.map

class LoyaltyStore(val appContext: Context) : IdentityProvider {

    companion object {

        val loyaltyIdKey = stringPreferencesKey("REWE_ID")

        val customerIdKey = stringPreferencesKey("CUSTOMER_ID")

    }

    /**
     * Emits null while the key is unset, and emits again on every DataStore write, including
     * writes to other keys.
     */
    val loyaltyIdFlow = appContext.dataStore.data.map { it[loyaltyIdKey] }

    val customerIdFlow = appContext.dataStore.data.map { it[customerIdKey] }

}
