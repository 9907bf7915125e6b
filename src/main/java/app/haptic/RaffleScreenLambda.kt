/*
 * Packs three Compose content lambdas into one Function3, and the constructor used fixes which
 * body invoke runs. The first two constructors differ only in whether the RaffleScreenState or the
 * Raffle comes first, so overload resolution chooses branch 0 or branch 1. The third takes card
 * and reveal types and gives branch 2. Branch 1 draws a logo column whose content is a new
 * branch-0 instance, which lays out the raffle container and a fading overlay. Branch 2 builds a
 * Scaffold for the reveal screen. Fields are stored as Any and cast back in each branch, so one
 * field can hold a different type depending on the branch.
 */
package app.haptic

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.bottombar.BottomBarLambda
import app.card.CardModel
import app.prize.Raffle
import app.prize.WonPrizeTemplate
import app.reveal.RevealAnimation
import app.reveal.RevealScope
import app.reveal.RevealStyle
import app.scaffold.RevealBodyLambda
import app.scaffold.SnackbarHostLambda
import app.theme.Dimens
import app.ui.LogoColumn
import app.ui.RaffleContainer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** Content lambdas of the raffle screens; [branch] selects which one runs. */
class RaffleScreenLambda private constructor(
    val branch: Int,
    val context: Any,
    val raffle: Any,
    val session: Any,
    val onEvent: Any,
    val onClose: Any,
    val onRetry: Any,
    val titleState: State<*>,
    val subtitleState: State<*>,
    val footerState: State<*>,
    val sideState: State<*>,
    val dialogState: State<*>,
    val sheetState: State<*>,
    val menuState: State<*>,
    val snackState: State<*>,
    val scrollState: State<*>,
    val handler: Function<*>
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Takes the screen state before the raffle and tags the instance as branch 0, the raffle
     * container with its overlay; p1 must then be a ColumnScope.
     */
    constructor(
        context: RaffleScreenState,
        raffle: Raffle,
        session: WonPrizeTemplate,
        onEvent: RaffleCallback,
        onClose: RaffleCallback,
        onRetry: RaffleCallback,
        titleState: State<*>,
        subtitleState: State<*>,
        footerState: State<*>,
        sideState: State<*>,
        dialogState: State<*>,
        sheetState: State<*>,
        menuState: State<*>,
        snackState: State<*>,
        scrollState: State<*>,
        handler: Vh.a_2
    ) : this(
        0, context, raffle, session, onEvent, onClose, onRetry, titleState, subtitleState, footerState,
        sideState, dialogState, sheetState, menuState, snackState, scrollState, handler
    )

    /**
     * Has the same parameter types as the branch-0 constructor with the first two swapped, so
     * passing the Raffle first selects branch 1, the logo column wrapper.
     */
    constructor(
        raffle: Raffle,
        context: RaffleScreenState,
        session: WonPrizeTemplate,
        onEvent: RaffleCallback,
        onClose: RaffleCallback,
        onRetry: RaffleCallback,
        titleState: State<*>,
        subtitleState: State<*>,
        footerState: State<*>,
        sideState: State<*>,
        dialogState: State<*>,
        sheetState: State<*>,
        menuState: State<*>,
        snackState: State<*>,
        scrollState: State<*>,
        handler: Vh.a_2
    ) : this(
        1, context, raffle, session, onEvent, onClose, onRetry, titleState, subtitleState, footerState,
        sideState, dialogState, sheetState, menuState, snackState, scrollState, handler
    )

    /**
     * Branch 2 reuses the shared fields for other types: raffle keeps a MutableState, session the
     * SnackbarHostState, onEvent a second CardModel, onClose the RevealAnimation and onRetry the
     * RevealStyle. titleState must be mutable here.
     */
    constructor(
        context: CardModel,
        titleState: MutableState<*>,
        subtitleState: State<*>,
        raffle: MutableState<*>,
        session: SnackbarHostState,
        onEvent: CardModel,
        onClose: RevealAnimation,
        onRetry: RevealStyle,
        scrollState: MutableState<*>,
        footerState: State<*>,
        sideState: State<*>,
        dialogState: State<*>,
        sheetState: State<*>,
        menuState: State<*>,
        snackState: State<*>,
        handler: Vh.d_2
    ) : this(
        2, context, raffle, session, onEvent, onClose, onRetry, titleState, subtitleState, footerState,
        sideState, dialogState, sheetState, menuState, snackState, scrollState, handler
    )

    /**
     * p1 is the receiver scope where a branch uses one, p2 the Composer and p3 an Int of change
     * flags; an argument of the wrong type for the branch fails its cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (branch) {
            0 -> {
                val layout = p1 as ColumnScope
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // When bits 2 and 4 are both clear, the caller gave no change state for layout, so
                // the composer is asked and 4 (changed) or 2 (unchanged) is merged in.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(layout)) 4 else 2
                }
                // Skips only if the masked bits equal 18, that is bits 2 and 16 set and bit 1
                // clear, and the composer allows skipping; for example flags 18 skip, while 19 or
                // 20 recompose.
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-411456761)
                    var cached = composer.rememberedValue()
                    val raffle = this.raffle as Raffle
                    // The URL list is built from prizeTemplates only while the slot is empty, on
                    // first composition, and is reused afterwards without reading the raffle
                    // again.
                    if (cached === Composer.Empty) {
                        cached = raffle.prizeTemplates.map { it.heroImage.url }.toImmutableList()
                        composer.updateRememberedValue(cached)
                    }
                    val items = cached as ImmutableList<*>
                    composer.endReplaceGroup()
                    val modifier = androidx.compose.foundation.layout.a_2.o(Modifier, Dimens.screenPadding, 0.0f, 2)
                    val session = this.session as WonPrizeTemplate
                    val context = this.context as RaffleScreenState
                    val onEvent = this.onEvent as RaffleCallback
                    val onClose = this.onClose as RaffleCallback
                    val onRetry = this.onRetry as RaffleCallback
                    RaffleContainer(
                        modifier,
                        E0.j_2.c(
                            -1921397128,
                            RaffleContentLambda(
                                session, context, onEvent, items, onClose, onRetry, titleState, subtitleState,
                                footerState, sideState, dialogState, sheetState, menuState, snackState, scrollState
                            ),
                            composer
                        ),
                        composer,
                        48
                    )
                    // The overlay fades in while the status is RaffleStatus.Undefined and fades
                    // out once it becomes anything else.
                    val visible = context.status == RaffleStatus.Undefined
                    val enter = fadeIn()
                    val exit = fadeOut()
                    val handler = this.handler as Vh.a_2
                    // Only the layout's change bits (mask 0xe) are forwarded, combined with fixed
                    // flags for the other arguments.
                    AnimatedVisibility(
                        layout, visible, null, enter, exit, null,
                        E0.j_2.c(-46920281, RaffleOverlayLambda(raffle, context, handler, 0), composer),
                        composer, flags and 0xe or 0x186c00, 18
                    )
                }
            }
            1 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Branch 1 never reads p1, so only the bits under 0x11 matter: it skips when they
                // equal 16 and the composer is skipping.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = d0.e_2.h(androidx.compose.foundation.layout.d_2.c)
                    val raffle = this.raffle as Raffle
                    val title = raffle.title
                    val imageUrl = title.image.url
                    val background = title.backgroundImage
                    // backgroundUrl is null when the title has no background image, and that null
                    // goes straight to LogoColumn.
                    val backgroundUrl = background?.url
                    val handler = this.handler as Vh.a_2
                    val context = this.context as RaffleScreenState
                    val session = this.session as WonPrizeTemplate
                    val onEvent = this.onEvent as RaffleCallback
                    val onClose = this.onClose as RaffleCallback
                    val onRetry = this.onRetry as RaffleCallback
                    // The content is a fresh RaffleScreenLambda built through the state-first
                    // constructor, so branch 1 always nests a branch-0 body inside the logo
                    // column.
                    LogoColumn(
                        imageUrl, modifier, backgroundUrl, null,
                        E0.j_2.c(
                            -266449713,
                            RaffleScreenLambda(
                                context, raffle, session, onEvent, onClose, onRetry, titleState, subtitleState,
                                footerState, sideState, dialogState, sheetState, menuState, snackState, scrollState,
                                handler
                            ),
                            composer
                        ),
                        composer, 24576, 8
                    )
                }
            }
            else -> {
                val scope = p1 as RevealScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Applies the same change-flag fill-in as branch 0, this time for the RevealScope.
                val changedFlags = if ((flags and 6) == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val insets = d0.e_2.c()
                    // The fields are cast back to the types the branch-2 constructor stored in
                    // them, so titleState serves as the reveal state and raffle as a second
                    // MutableState.
                    val raffleState = raffle as MutableState<*>
                    val revealState = titleState as MutableState<*>
                    val card = context as CardModel
                    val bottomBar = E0.j_2.c(
                        -699492406,
                        BottomBarLambda(scope, card, revealState, subtitleState, raffleState, 1),
                        composer
                    )
                    val snackbarHostState = session as SnackbarHostState
                    val snackbarHost = E0.j_2.c(-870331863, SnackbarHostLambda(snackbarHostState, 0), composer)
                    val otherCard = onEvent as CardModel
                    val animation = onClose as RevealAnimation
                    val style = onRetry as RevealStyle
                    val scroll = scrollState as MutableState<*>
                    val handler = this.handler as Vh.d_2
                    // Only the bottom bar, snackbar host, insets and body are supplied, and the
                    // other Scaffold arguments are null, 0 or 0L. The body lambda receives both
                    // cards with the animation, style, scroll and every remaining state.
                    Scaffold(
                        null, null, bottomBar, snackbarHost, null, 0, 0L, 0L, insets,
                        E0.j_2.c(
                            1981960896,
                            RevealBodyLambda(
                                revealState, card, otherCard, animation, style, scroll, footerState, sideState,
                                dialogState, sheetState, menuState, snackState, raffleState, handler, subtitleState
                            ),
                            composer
                        ),
                        composer, 805309824, 243
                    )
                }
            }
        }
    }
}
