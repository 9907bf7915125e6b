/*
 * Reads and writes two DataStores: one with which onboarding hints were shown, one with local
 * feature flags. observe(feature) uses the feature's local flag when it has one, read live from
 * the flags store. Otherwise it reads the Remote Config boolean once and emits it a single time,
 * and such a feature must have a remoteConfigKey or the !! throws.
 */
package app.preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOf
import app.features.Feature
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Onboarding hints that are shown once. */
enum class OnboardingHint { Usercentrics, Loyalty, NewCodeScreen }

/**
 * The top-level delegate keeps one DataStore per file name in the process, as DataStore requires.
 */
private val Context.preferenceDataStore by preferencesDataStore(name = "preferences")

/** The local feature flags (Feature.localFlag), set in the developer settings. */
val Context.flagsDataStore by preferencesDataStore(name = "flags")

/** The app's local preferences: which onboarding hints the user has already seen. */
class PreferenceStore(private val context: Context) {

    // The key is built from the enum constant's name, so renaming a constant makes its hint count
    // as unseen again.
    private fun key(hint: OnboardingHint) = booleanPreferencesKey("hint_shown_${hint.name}")

    /** Whether [hint] was shown already. */
    fun observeHint(hint: OnboardingHint): Flow<Boolean> =
        context.preferenceDataStore.data.map { it[key(hint)] ?: false }

    // Sets the flag to true; there is no call here that resets it.
    suspend fun setHintShown(hint: OnboardingHint) {
        context.preferenceDataStore.edit { it[key(hint)] = true }
    }

    /** Whether [feature] is on: its local flag (off until set), else its Remote Config value. */
    fun observe(feature: Feature): Flow<Boolean> =
        feature.localFlag?.let { flag -> context.flagsDataStore.data.map { it[booleanPreferencesKey(flag)] ?: false } }
            ?: flowOf(FirebaseRemoteConfig.getInstance().getBoolean(feature.remoteConfigKey!!))
}
