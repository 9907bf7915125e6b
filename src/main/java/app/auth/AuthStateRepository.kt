/*
 * Stores an AppAuth AuthState as JSON under one DataStore key and exposes it as a flow of
 * deserialized values, null when absent. Saves serialize and return the given object; updates
 * read, mutate and save it in that order.
 */
package app.auth

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import net.openid.appauth.AuthState

class AuthStateRepository(private val context: Context) {

    val stateFlow: Flow<AuthState?>

    init {
        val stateInflow = context.dataStore.data.map {
            it[authStateKey()]?.let { authState ->
                AuthState.jsonDeserialize(authState)
            }
        }
        // A read or parse error emits one null and ends the flow instead of failing collectors.
        stateFlow = stateInflow.catch {
            emit(null)
        }
    }

    private companion object {
        const val AUTH_STATE = "AUTH_STATE"
    }

    // Production keeps the key without a suffix; this build knows no other environment.
    private fun authStateKey(): Preferences.Key<String> = stringPreferencesKey(AUTH_STATE)

    /**
     * Missing state and failed reads both arrive as null, so both throw here.
     */
    suspend fun getAuthState() = stateFlow.first()
        ?: throw IllegalArgumentException("AuthState not initialized")

    suspend fun saveAuthState(authState: AuthState) = context.dataStore.edit {
        it[authStateKey()] = authState.jsonSerializeString()
    }.let {
        authState
    }

    /**
     * Persists the same instance the block mutated.
     */
    suspend fun updateAuthState(
        block: (AuthState) -> Unit
    ) = getAuthState().also(block).let { saveAuthState(it) }

    /** Keeps the provider's configuration and drops the tokens: signed out. */
    suspend fun resetAuthState() = saveAuthState(
        stateFlow.first()?.authorizationServiceConfiguration?.let { AuthState(it) } ?: AuthState()
    )
}
