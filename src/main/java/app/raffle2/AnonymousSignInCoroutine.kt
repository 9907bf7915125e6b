/*
 * Suspends until the view model's Firebase anonymous sign-in task finishes.
 */
package app.raffle2

import kotlinx.coroutines.tasks.await

internal suspend fun LoyaltyViewModel.AnonymousSignInCoroutine() =
    auth.signInAnonymously().await()
