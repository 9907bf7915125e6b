/*
 * Reveals the BenefitCodeRaffle group on the main screen only when the raffle flag is on and the
 * screen settings contain that group.
 */
package app.coupon

import androidx.compose.runtime.MutableState
import benefit.BenefitGroup
import kotlinx.coroutines.CoroutineScope
import app.reveal.RevealableState

internal suspend fun CoroutineScope.benefitRaffleCheckCoroutine(
    mainScreen: RevealableState,
    benefitCodeRaffleEnabled: MutableState<Boolean>
) {
    if (!benefitCodeRaffleEnabled.value) {
        return
    }

    if (!mainScreen.settings.groups.items.containsKey(BenefitGroup.BenefitCodeRaffle)) {
        return
    }

    mainScreen.reveal(BenefitGroup.BenefitCodeRaffle)
}
