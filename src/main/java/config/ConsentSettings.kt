/*
 * Stores one marketing-consent boolean in the app's DataStore. saveMarketingConsent reduces a
 * consent-banner response to that boolean, and marketingConsent streams it back.
 */
package config

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.settings.AppPreferences
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The consent the user gave to marketing trackers in the consent banner, kept in the settings. */
class ConsentSettings(private val context: Context) {
    private val marketingConsentKey = booleanPreferencesKey("marketing_consent")

    /**
     * False until the first answer has been saved.
     */
    val marketingConsent: Flow<Boolean> =
        AppPreferences.getDataStore3(context).data.map { it[marketingConsentKey] ?: false }

    /** Keeps the banner's answer for the marketing service (Adjust); the trackers follow it from the next start. */
    suspend fun saveMarketingConsent(consent: UsercentricsConsentUserResponse) {
        // True only if an entry for ADJUST_TEMPLATE_ID has status true; a missing entry, or
        // consent given to any other service, counts as no.
        val granted = consent.consents.any { it.templateId == ADJUST_TEMPLATE_ID && it.status }
        AppPreferences.getDataStore3(context).edit { it[marketingConsentKey] = granted }
    }

    companion object {
        /** The consent banner's template of the marketing service, Adjust. */
        const val ADJUST_TEMPLATE_ID = "Jy6PlrM3"
    }
}
