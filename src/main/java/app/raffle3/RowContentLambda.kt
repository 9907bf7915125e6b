/*
 * Supplies the content of a Row as a (RowScope, Composer, Int) function and chooses what to draw
 * from kind. Kind 0 emits CrashLogger.ToggleButton directly, and kind 1 wraps that same toggle in
 * a centered box layout node built by hand. Any other kind emits a Material3 Switch sized by
 * Dimens.switchSize. Every branch first tests the changed mask, and when that test and the
 * composer allow skipping it jumps to the end of the group instead.
 */
package app.raffle3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.Switch
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.components.CrashLogger
import app.theme.Dimens

/**
 * Row content lambda for toggle components
 */
internal class RowContentLambda(
    private val checked: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val kind: Int
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (kind == 0) {
            // 17 masks bits 0 and 4, so the body is skipped only when bit 4 is set, bit 0 is clear
            // and the composer is skipping. For changed = 16 the test gives 16 and the group may
            // be skipped. For changed = 17 or 0 the test gives 17 or 0, so the toggle is emitted.
            if ((changed and 17) != 16 || !composer.skipping) {
                CrashLogger.ToggleButton(
                    checked,
                    onToggle,
                    null,
                    false,
                    composer,
                    0,
                    12
                )
            } else {
                composer.skipToGroupEnd()
            }
        } else if (kind == 1) {
            if ((changed and 17) != 16 || !composer.skipping) {
                // Box(contentAlignment = Alignment.Center) layout node around the toggle
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(Modifier)
                val factory = ComposeUiNode.Constructor
                // Nodes can only be emitted through an Applier, so otherwise invalidApplier is
                // called before any node work starts.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // When inserting, a new ComposeUiNode is created. On recomposition the existing
                // node is reused, and the updater calls below set its measure policy, locals, key
                // hash and modifier.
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
                CrashLogger.ToggleButton(
                    checked,
                    onToggle,
                    null,
                    false,
                    composer,
                    0,
                    12
                )
                // endNode closes the node opened by startReusableNode, so the toggle emitted above
                // sits inside the box.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
        } else {
            // This is the same skip test as the other branches, here guarding the Material3
            // Switch.
            if ((changed and 17) != 16 || !composer.skipping) {
                Switch(
                    checked,
                    onToggle,
                    d_2.c(Modifier, Dimens.switchSize),
                    null,
                    false,
                    null,
                    null,
                    composer,
                    0,
                    120
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
