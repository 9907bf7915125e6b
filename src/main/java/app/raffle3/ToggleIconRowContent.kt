/*
 * Builds the trailing content of a row: a centered box holding an optional loading indicator and a
 * toggle. The checked flag controls three things at once: whether the indicator is emitted, the
 * toggle's alpha, and whether the toggle is enabled. The toggle's own checked value comes from
 * enabled. The box node is created or reused by hand and closed with endNode after both children.
 */
package app.raffle3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.components.CrashLogger
import app.progress.ProgressIndicator

/**
 * Toggle icon row content: while [checked] is set, a progress indicator is shown
 * and the toggle is dimmed and disabled
 */
internal class ToggleIconRowContent(
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onToggle: (Boolean) -> Unit
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // This is the same skip test as the other row content: only a changed value with bit 4 set
        // and bit 0 clear may skip.
        if ((changed and 17) != 16 || !composer.skipping) {
            // While checked, 0.3 dims the toggle to 30% opacity; otherwise it stays fully opaque.
            val alpha = if (checked) 0.3f else 1.0f

            // Box(contentAlignment = Alignment.Center) layout node around the toggle
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(Modifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.set(materialized, ComposeUiNode.SetModifier)

            // The replace group brackets the conditional indicator, so the indicator can appear or
            // disappear between recompositions without disturbing the toggle that follows.
            composer.startReplaceGroup(-293833868)
            if (checked) {
                ProgressIndicator.LoadingIndicator(
                    null,
                    null,
                    32,
                    composer,
                    384,
                    3
                )
            }
            composer.endReplaceGroup()

            // enabled is passed in the checked position and !checked in the enabled position, so
            // the toggle cannot be used while the indicator is shown.
            CrashLogger.ToggleButton(
                enabled,
                onToggle,
                Modifier.alpha(alpha),
                !checked,
                composer,
                0,
                0
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
