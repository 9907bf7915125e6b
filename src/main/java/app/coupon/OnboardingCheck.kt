/*
 * Event handler that, when enabled, moves the sheet to the Onboarding step through setAndAwait; it
 * returns Consumed whether or not it is enabled.
 */
package app.coupon

import androidx.compose.runtime.MutableState
import app.event.EventResult
import t0.k1_2

class OnboardingCheck(
    private val settings: k1_2,
    private val pageState: MutableState<AuthStep?>
) : suspend (Boolean) -> EventResult {

    override suspend fun invoke(enabled: Boolean): EventResult {
        if (!enabled) {
            return EventResult.Consumed
        }
        setAndAwait(settings, pageState, AuthStep.Onboarding)
        return EventResult.Consumed
    }
}
