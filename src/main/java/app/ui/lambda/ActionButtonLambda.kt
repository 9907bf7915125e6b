/*
 * Defers a composable that takes a single click callback. An instance stores a modifier, the
 * callback, change flags and a variant. Each invoke picks one composable by variant and hands it
 * the same four arguments. Variants 0 to 13 map to fixed composables, and any other value renders
 * the link button.
 */
package app.ui.lambda

import android.support.v4.media.session.DeleteActionKt
import app.actions.ActionKt
import app.alerts.ConfirmationSheetKt
import app.alerts.DismissDialogKt
import app.banners.BannerKt
import app.cards.CardComposables
import app.confirm.ConfirmDialogKt
import app.confirm.SelectionKt
import app.consent.ConsentComposables
import app.items.ItemButtonKt
import app.links.LinkKt
import app.login.LoginComposables
import app.market.MarketSearchKt
import app.modifier.Modifier
import app.runtime.Composer
import app.runtime.ComposerSupport
import app.tiles.TileKt

/**
 * クリック操作を一つ受け取るコンポーザブルを再結合する composable lambda。
 * variant で呼び出すコンポーザブルを切り替える。
 */
class ActionButtonLambda(
    val modifier: Modifier,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Takes the same values with onClick first and only reorders them for the primary constructor.
     */
    constructor(onClick: () -> Unit, modifier: Modifier, changedFlags: Int, variant: Int)
        : this(modifier, onClick, changedFlags, variant)

    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit is set before the flags are passed on, so stored flags of 6 become 7. The
        // value is recomputed on every invoke.
        val changed = ComposerSupport.updateChangedFlags(changedFlags or 1)
        // Every branch gets its arguments in the order changed, modifier, onClick, composer. A new
        // variant therefore needs a target composable with that signature.
        when (variant) {
            0 -> CardComposables.ClickableCard(changed, modifier, onClick, composer)
            1 -> ConfirmDialogKt.ConfirmDialog(changed, modifier, onClick, composer)
            2 -> SelectionKt.SelectCheckedButton(changed, modifier, onClick, composer)
            3 -> DeleteActionKt.DeleteButton(changed, modifier, onClick, composer)
            4 -> DismissDialogKt.DismissDialog(changed, modifier, onClick, composer)
            5 -> ConfirmationSheetKt.ConfirmationSheet(changed, modifier, onClick, composer)
            6 -> ItemButtonKt.ItemButton(changed, modifier, onClick, composer)
            7 -> TileKt.Tile(changed, modifier, onClick, composer)
            8 -> CardComposables.ClickableRow(changed, modifier, onClick, composer)
            9 -> BannerKt.CloseableBanner(changed, modifier, onClick, composer)
            10 -> MarketSearchKt.MarketSearchButton(changed, modifier, onClick, composer)
            11 -> LoginComposables.LoginButton(changed, modifier, onClick, composer)
            12 -> ActionKt.ActionButton(changed, modifier, onClick, composer)
            13 -> ConsentComposables.ConsentCloseButton(changed, modifier, onClick, composer)
            else -> LinkKt.LinkButton(changed, modifier, onClick, composer)
        }
    }
}
