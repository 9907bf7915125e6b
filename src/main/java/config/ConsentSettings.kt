package config

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.settings.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The consent the user gave to marketing trackers in the consent banner, kept in the settings. */
class ConsentSettings(private val context: Context) {
    private val marketingConsentKey = booleanPreferencesKey("marketing_consent")

    val marketingConsent: Flow<Boolean> =
        AppPreferences.getDataStore3(context).data.map { it[marketingConsentKey] ?: false }
}
