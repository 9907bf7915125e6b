/*
 * Emits SignInState.InProgress, which the view model uses as the first sign-in value.
 */
package app.raffle2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun InProgressStateCoroutine(flowCollector: FlowCollector<SignInState>) =
    flowCollector.emit(SignInState.InProgress)
