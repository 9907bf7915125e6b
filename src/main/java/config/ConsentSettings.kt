package config

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.settings.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The consent the user gave to marketing trackers in the consent banner, kept in the settings. */
class ConsentSettings(private val context: Context) {
    private val marketingConsentKey = booleanPreferencesKey("marketing_consent")

    val marketingConsent: Flow<Boolean> =
        AppPreferences.getDataStore3(context).data.map { it[marketingConsentKey] ?: false }

    suspend fun setMarketingConsent(granted: Boolean) {
        AppPreferences.getDataStore3(context).edit { it[marketingConsentKey] = granted }
    }
}
