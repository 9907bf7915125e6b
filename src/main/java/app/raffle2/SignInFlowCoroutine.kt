package app.raffle2

import app.logging.logError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

// Signs in anonymously only when no Firebase user exists yet.
internal suspend fun LoyaltyViewModel.SignInFlowCoroutine(flowCollector: FlowCollector<SignInState>) {
    // Captured before signing in so the catch block only resets the stored flag for a sign-in this
    // call started.
    val wasSignedInAlready = auth.currentUser != null
    try {
        if (!wasSignedInAlready) {
            // After 10 seconds the null result is treated as a failed sign-in and handled by the
            // catch block.
            withTimeoutOrNull(10_000) {
                AnonymousSignInCoroutine()
                true
            } ?: throw IllegalStateException("Anonymous sign-in timed out")
            userRepository.setSignedIn(true)
        }
        flowCollector.emit(SignInState.Success)
    } catch (e: Exception) {
        logError("Could not sign in Firebase user", e)
        // An existing user keeps its stored signed-in flag even when emitting fails.
        if (!wasSignedInAlready) userRepository.setSignedIn(false)
        flowCollector.emit(SignInState.Error)
    }
}
