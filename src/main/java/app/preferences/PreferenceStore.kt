package app.preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Onboarding hints that are shown once. */
enum class OnboardingHint { Usercentrics, Loyalty, NewCodeScreen }

private val Context.preferenceDataStore by preferencesDataStore(name = "preferences")

/** The app's local preferences: which onboarding hints the user has already seen. */
class PreferenceStore(private val context: Context) {

    private fun key(hint: OnboardingHint) = booleanPreferencesKey("hint_shown_${hint.name}")

    /** Whether [hint] was shown already. */
    fun observeHint(hint: OnboardingHint): Flow<Boolean> =
        context.preferenceDataStore.data.map { it[key(hint)] ?: false }

    suspend fun setHintShown(hint: OnboardingHint) {
        context.preferenceDataStore.edit { it[key(hint)] = true }
    }
}
