/*
 * Wraps a single click callback as a composable content lambda, and kind picks what is drawn. The
 * options include icon buttons, titled empty states, OK dialogs, a sign-in screen, result dialogs
 * and labels, or a row holding a tinted icon. Unlike the restart lambdas, invoke reads its changed
 * argument and skips the whole body when Compose allows it. Several kinds share a callee and
 * differ only in the title or text they pass.
 */
package app.ui.compose

import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.node.ComposeUiNode
import app.R
import app.theme.AppColors
import app.ui.account.AccountDetailsTitle
import app.ui.account.AccountTitle
import app.ui.buttons.FullWidthAction
import app.ui.cart.CartTitle
import app.ui.common.EmptyState
import app.ui.common.ResultDialog
import app.ui.common.ResultLabel
import app.ui.dialog.ShowDialog
import app.ui.dialog.showSignInScreen
import app.ui.help.HelpTitle
import app.ui.icons.ClickableIcon
import app.ui.settings.SettingsTitle
import app.ui.shared.stringResource
import app.ui.spacing.TrailingSpace

/**
 * Content lambda taking a single click action; [kind] selects the content shown.
 */
class DialogLambda : Function2<Composer, Int, Unit> {
    /**
     * Any value not listed in invoke, including a negative one, falls to the final ResultDialog
     * branch.
     */
    val kind: Int
    val content: (() -> Unit)?

    constructor(content: (() -> Unit)?, kind: Int) {
        this.kind = kind
        this.content = content
    }

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Bits 0 and 1 of changed equal 2 when nothing changed and no recomposition is forced. For
        // example, changed 2 with a skipping composer jumps to the group end, while changed 3
        // always runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else when (kind) {
            0 -> {
                val action = content
                // The icon button is only emitted when a callback exists, so kinds 0 and 1 draw
                // nothing when content is null.
                if (action != null) {
                    t0.j0_2.e(action, null, false, null, null, IconContents.primaryIcon, composer, 196608, 30)
                }
            }
            1 -> {
                val action = content
                if (action != null) {
                    t0.j0_2.e(action, null, false, null, null, IconContents.secondaryIcon, composer, 196608, 30)
                }
            }
            // Empty states with a fixed title take the callback as their sixth argument, where it
            // may be null.
            2 -> EmptyState(CartTitle.content, null, 0L, null, null, content, composer, 6, 30)
            // Kinds 3 and 11 show the same dialog, labelled with the platform OK string.
            3 -> ShowDialog(stringResource(android.R.string.ok, composer), null, false, content, composer, 0, 6)
            4 -> {
                val text = stringResource(R.string.load_image_error, composer)
                showSignInScreen(0, 12, null, content, text, null, composer)
            }
            5 -> EmptyState(AccountTitle.content, null, 0L, null, null, content, composer, 6, 30)
            6 -> EmptyState(AccountDetailsTitle.content, null, 0L, null, null, content, composer, 6, 30)
            7 -> {
                // Row with the tinted icon followed by the trailing space
                val verticalAlignment: Alignment.Vertical = I0.b_2.f0
                val rowModifier = Modifier
                val measurePolicy = rowMeasurePolicy(d0.l_2.c, verticalAlignment, composer, 48)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = I0.a_2.d(rowModifier, composer)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // startReusableNode must come before createNode or useNode, and the endNode at the
                // close of this branch ends the node opened here.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is stored and applied only on first insertion or when it differs
                // from the remembered value, so a recomposition with the same hash leaves the node
                // alone.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val tint = AppColors.iconTint
                // SrcIn keeps the icon's shape and replaces its colour with the tint.
                val colorFilter = BlendModeColorFilter(tint, BlendMode.SrcIn)
                ClickableIcon(content, null, colorFilter, composer, 0, 2)
                TrailingSpace(0, 0, d0.e_2.h(rowModifier), composer)
                composer.endNode()
            }
            8 -> EmptyState(SettingsTitle.content, null, 0L, null, null, content, composer, 6, 30)
            9 -> EmptyState(HelpTitle.content, null, 0L, null, null, content, composer, 6, 30)
            10 -> FullWidthAction(48, androidx.compose.foundation.layout.d_2.a, content, composer)
            11 -> ShowDialog(stringResource(android.R.string.ok, composer), null, false, content, composer, 0, 6)
            // Kinds 12, 13 and 16 make the same ResultDialog call, with the same arguments, as the
            // else branch.
            12, 13, 16 -> ResultDialog(null, 0L, null, null, content, composer, 0, 15)
            14, 15 -> {
                // Kinds 14 and 15 use a label whose text comes from a resource id written as a
                // number.
                val text = stringResource(2131755162, composer)
                ResultLabel(0, null, content, text, composer)
            }
            else -> ResultDialog(null, 0L, null, null, content, composer, 0, 15)
        }
    }
}
