/*
 * Picks the sheet step: when onboarding is visible, hands drawer and sheet to setAndAwait with
 * SheetValue.Onboarding, otherwise passes the drawer to collectOnce.
 */
package app.coupon

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import t0.k1_2

internal suspend fun CoroutineScope.onboardingCheckCoroutine(
    showOnboarding: MutableState<OnboardingState>,
    drawerState: k1_2,
    sheetContent: MutableState<SheetValue?>
) {
    if (showOnboarding.value.visible) {
        setAndAwait(drawerState, sheetContent, SheetValue.Onboarding)
    } else {
        collectOnce(drawerState)
    }
}
