/*
 * Re-invokes one of ten composables, chosen by function, with arguments captured when the instance
 * was built; invoke receives the composer and an Int. The secondary constructors place their typed
 * arguments into the shared slots value, secondaryValue and callback. The first, second and fourth
 * of them fix function to 9, 7 and 0, so the matching branch reads the slots back in the same
 * arrangement. Each branch casts the slots to the types its target takes. A function code paired
 * with the wrong slot contents therefore fails with ClassCastException when invoke runs, not at
 * construction.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.auth4.SignInScreens
import app.coupon.ui2.MissionItem
import app.home.ArticleCollectorMission
import app.itemsheet.AddedToListBanner
import app.itemsheet.Item
import app.itemsheet.OfferScreensKt
import app.offers.search.OfferSearchState
import app.prize.PromoTemplate
import app.reveal.RevealCanvasScreen
import app.reveal.model.RevealConfig
import app.reveal.model.RevealViewModel
import app.sections.SectionComposables
import app.util2.ComposeHelpers
import app.wallet.WalletScreensKt
import app.widgets.LabelComposables

/**
 * Restart lambda for several composables; [function] selects which one is invoked again
 * with the captured arguments.
 */
class ComposableContent(
    val value: Any?,
    val modifier: Modifier,
    val secondaryValue: Any?,
    val callback: Any?,
    val changed: Int,
    val defaults: Int,
    val function: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores text in value, painter in secondaryValue and color in callback. Function 9 has no
     * branch of its own, so invoke falls to the else branch, which reads the slots in exactly this
     * arrangement.
     */
    constructor(
        modifier: Modifier,
        painter: Painter?,
        text: String?,
        color: Color?,
        changed: Int,
        defaults: Int,
    ) :
        this(
            text, modifier, painter, color, changed, defaults,
            function = 9,
        )

    /**
     * Puts title in value and imagePainter in secondaryValue, the reverse of the parameter order;
     * branch 7 casts them back from those same slots before calling SectionRow.
     */
    constructor(
        imagePainter: Painter,
        title: String,
        onClick: () -> Unit,
        modifier: Modifier,
        changed: Int,
        defaults: Int,
    ) :
        this(
            title, modifier, imagePainter, onClick, changed, defaults,
            function = 7,
        )

    /**
     * Leaves function to the caller. It suits branches that cast both secondaryValue and callback
     * to function types, such as 1, 3, 6 and 8. Any other code used here must still match what its
     * branch casts.
     */
    constructor(
        value: Any?,
        secondaryValue: Function<*>,
        callback: Function<*>,
        modifier: Modifier,
        changed: Int,
        defaults: Int,
        function: Int,
    ) :
        this(
            value, modifier, secondaryValue, callback, changed, defaults,
            function,
        )

    /**
     * Function 0 routes to drawLabel; content lands in callback and may be null, because branch 0
     * casts it to a nullable Function3.
     */
    constructor(
        title: String,
        template: PromoTemplate,
        modifier: Modifier,
        content: Function3<Any?, Any?, Any?, Any?>?,
        changed: Int,
        defaults: Int,
    ) :
        this(
            title, modifier, template, content, changed, defaults,
            function = 0,
        )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The second argument is cast to Int only to check its type and is otherwise unused; the
        // flags come from the captured changed instead.
        val composer = p1 as Composer
        p2 as Int
        // Values 0 to 8 each have a branch; 9 and any other value, negative ones included, use the
        // else branch.
        when (function) {
            0 -> {
                val title = value as String
                val template = secondaryValue as PromoTemplate
                // Setting bit 0 of changed before updateChangedFlags marks the re-invoked call as
                // forced, so it runs instead of skipping; for example, changed 4 becomes 5.
                // defaults is passed through unchanged.
                val flags = updateChangedFlags(changed or 1)
                RaffleBannerComposables.drawLabel(
                    title,
                    template,
                    modifier,
                    callback as Function3<Any?, Any?, Any?, Any?>?,
                    composer,
                    flags,
                    defaults,
                )
                return Unit
            }

            1 -> {
                val item = value as Item
                // Both click handlers are cast to non-null function types, so a null in either
                // slot throws here.
                val onClick = secondaryValue as () -> Unit
                val onLongClick = callback as () -> Unit
                val flags = updateChangedFlags(changed or 1)
                AddedToListBanner(
                    item,
                    onClick,
                    onLongClick,
                    modifier,
                    composer,
                    flags,
                    defaults,
                )
                return Unit
            }

            2 -> {
                val state = value as RevealViewModel
                val flags = updateChangedFlags(changed or 1)
                // Only the view model is required; the listener in secondaryValue and the
                // RevealConfig in callback are cast as nullable, so either may be null.
                RevealCanvasScreen(
                    state,
                    modifier,
                    secondaryValue as ((Any?) -> Unit)?,
                    callback as RevealConfig?,
                    composer,
                    flags,
                    defaults,
                )
                return Unit
            }

            3 -> {
                val searchState = value as OfferSearchState
                val onPostalCodeEntered = secondaryValue as (String) -> Unit
                val onFindNearbyMarketsClick = callback as () -> Unit
                val flags = updateChangedFlags(changed or 1)
                OfferScreensKt.ErrorState(
                    searchState,
                    onPostalCodeEntered,
                    onFindNearbyMarketsClick,
                    modifier,
                    composer,
                    flags,
                    defaults,
                )
                return Unit
            }

            4 -> {
                val text = value as String
                val onClick = callback as () -> Unit
                val flags = updateChangedFlags(changed or 1)
                // text and onClick must be non-null, while secondaryValue is cast to a nullable
                // type and may be absent.
                ComposeHelpers.showLabel(
                    text,
                    modifier,
                    secondaryValue as Y.v_2?,
                    onClick,
                    composer,
                    flags,
                    defaults,
                )
                return Unit
            }

            5 -> {
                val title = value as String
                val flags = updateChangedFlags(changed or 1)
                // Only title is required; both the optional string and the slot lambda may be
                // null.
                SignInScreens.showLabeledRow(
                    title,
                    modifier,
                    secondaryValue as String?,
                    callback as Function2<Any?, Any?, Any?>?,
                    composer,
                    flags,
                    defaults,
                )
                return Unit
            }

            6 -> {
                val mission = value as ArticleCollectorMission
                val onActivateMissionClick = secondaryValue as (ArticleCollectorMission) -> Unit
                val onClick = callback as () -> Unit
                val flags = updateChangedFlags(changed or 1)
                MissionItem(
                    mission,
                    onActivateMissionClick,
                    onClick,
                    modifier,
                    composer,
                    flags,
                    defaults,
                )
                return Unit
            }

            7 -> {
                val imagePainter = secondaryValue as Painter
                val title = value as String
                val onClick = callback as () -> Unit
                val flags = updateChangedFlags(changed or 1)
                SectionComposables.SectionRow(
                    imagePainter,
                    title,
                    onClick,
                    modifier,
                    composer,
                    flags,
                    defaults,
                )
                return Unit
            }

            8 -> {
                // Each slot is cast first to Function2 and then to ComposableLambda, so the
                // captured values must be real ComposableLambda instances, or the second cast
                // fails.
                val amountTotalPointsSlot = value as Function2<Any?, Any?, Any?>
                val amountAvailablePointsSlot = secondaryValue as Function2<Any?, Any?, Any?>
                val amountBlockedPointsSlot = callback as Function2<Any?, Any?, Any?>
                val flags = updateChangedFlags(changed or 1)
                WalletScreensKt.WalletContent(
                    amountTotalPointsSlot as ComposableLambda,
                    amountAvailablePointsSlot as ComposableLambda,
                    amountBlockedPointsSlot as ComposableLambda,
                    modifier,
                    composer,
                    flags,
                    defaults,
                )
                return Unit
            }

            else -> {
                // Every slot here is cast as nullable, so text, painter and color may all be
                // missing.
                val flags = updateChangedFlags(changed or 1)
                LabelComposables.IconLabel(
                    modifier,
                    secondaryValue as Painter?,
                    value as String?,
                    callback as Color?,
                    composer,
                    flags,
                    defaults,
                )
                return Unit
            }
        }
    }
}
