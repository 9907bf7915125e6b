/*
 * Suspending wrapper that only calls f on the given state.
 */
package app.home.screen

import t0.k1_2

suspend fun refreshCoroutine(state: k1_2) {
    state.f()
}
