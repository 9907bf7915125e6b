/*
 * Holds every argument BenefitsScreen needs and renders that screen from the captured values
 * whenever Compose calls it with a Composer. Calling it again renders the screen again with the
 * same captured inputs.
 */
package app.raffle2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.core.TaggedDelegate
import app.reveal.RevealableState
import app.reveal.SelectionState2

/**
 * Each field is passed to the BenefitsScreen parameter of the same name. changedFlags and
 * changedFlags1 are the two change-flag words captured for that call.
 */
class RevealNavigationContent(
    val navContentPadding: PaddingValues,
    val navController: TaggedDelegate,
    val revealCanvasState: SelectionState2,
    val revealState: RevealableState,
    val revealDismissEvents: w0.R0_2,
    val parentNavController: TaggedDelegate,
    val deepLink: w0.R0_2,
    val offerFocusCategoryUuid: w0.R0_2,
    val shoppingListInviteId: w0.R0_2,
    val benefitsIsPaybackLoginSource: w0.R0_2,
    val benefitIsPaybackVoucherSource: w0.R0_2,
    val benefitsShowOnboarding: w0.R0_2,
    val scrollToTopEvent: w0.R0_2,
    val showBenefitsFlag: Boolean,
    val onNavigateToInternalDeepLink: (Any?) -> Unit,
    val content: Modifier,
    val changedFlags: Int,
    val changedFlags1: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is never read. The flags passed on come only from the captured words,
     * so each call uses the same flags whatever the caller passes.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The first flag word always has its lowest bit set before updateChangedFlags adjusts it.
        // The second word goes through updateChangedFlags exactly as captured.
        BenefitsScreen(
            navContentPadding = navContentPadding,
            navController = navController,
            revealCanvasState = revealCanvasState,
            revealState = revealState,
            revealDismissEvents = revealDismissEvents,
            parentNavController = parentNavController,
            deepLink = deepLink,
            offerFocusCategoryUuid = offerFocusCategoryUuid,
            shoppingListInviteId = shoppingListInviteId,
            benefitsIsPaybackLoginSource = benefitsIsPaybackLoginSource,
            benefitIsPaybackVoucherSource = benefitIsPaybackVoucherSource,
            benefitsShowOnboarding = benefitsShowOnboarding,
            scrollToTopEvent = scrollToTopEvent,
            showBenefitsFlag = showBenefitsFlag,
            onNavigateToInternalDeepLink = onNavigateToInternalDeepLink,
            content = content,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
            changed1 = updateChangedFlags(changedFlags1),
        )
    }
}
