package app.consent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** True while the consent SDK says the user has to be asked; unknown counts as not required. */
fun consentRequired(state: Flow<Boolean?>): Flow<Boolean> = state.map { it == true }
