/*
 * Renders a reveal selection's content at an animated opacity and draws its painted shape at the
 * same opacity. renderContent is a restartable composable body. It records which inputs changed
 * and skips when none did. Otherwise it lays out a top-start box that matches its parent and is
 * faded by contentAlpha, then calls the content slot inside it with a RevealScope built from the
 * snapshot bounds. Each exit registers a ContentLambda so the composer can rerun the body.
 * drawContentWithAlpha paints the snapshot's painter at the bounds size, moves it to the bounds'
 * top-left corner and draws it in ColorPalette.BASE at the same alpha.
 */
package app.state3

import androidx.compose.foundation.layout.BoxScopeInstance
import boxes.BoxPolicies
import app.compose.support.ComposeHelpers
import drawing.CanvasScope
import functions.ItemContentSlot
import graphics.ColorPalette
import measure.LayoutMaterializers
import modifiers.ModifierExtensions
import offsets.Logger
import app.reveal.RevealScope
import app.reveal.SelectionSnapshot
import runtime.AnimatedFloatState
import runtime.ComposeUtils
import runtime.Composer
import runtime.NodeApplier
import runtime.UpdaterScope
import uicore.AlignmentPresets
import uicore.Modifier
import uicore.ModifierCompanion
import uinodes.NodeSetters
import units.Density
import units.OffsetScope

class AlphaContent(val data: SelectionSnapshot, val contentAlpha: AnimatedFloatState) {

    fun renderContent(modifier: Modifier, content: ItemContentSlot, composer: Composer, changed: Int) {
        val boxScope = BoxScopeInstance
        composer.startRestartGroup(-892289029)
        // Changed bits: box scope receiver, unused modifier, content slot, this instance.
        var changed2 = (if ((changed and 0xe) == 0) (if (composer.changed(boxScope)) 4 else 2) or changed else changed) or 0x30
        if ((changed and 0x380) == 0) {
            changed2 = changed2 or if (composer.changedInstance(content)) 256 else 128
        }
        if ((changed and 0x1c00) == 0) {
            changed2 = changed2 or if (composer.changed(this)) 2048 else 1024
        }
        val restartModifier: Modifier
        // The value 1170 is 2 + 16 + 128 + 1024, one unchanged value in each of the four fields.
        // So the body is skipped only when every tracked input is unchanged and the composer
        // allows skipping.
        if ((changed2 and 0x16db) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
            restartModifier = modifier
        } else {
            val companion = ModifierCompanion.INSTANCE
            val alpha = contentAlpha
            // At zero opacity nothing is composed: the group is closed early and a restart block
            // of type 0 is registered so the composer can rerun this body.
            if ((alpha.value as Number).toFloat() == 0.0f) {
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.block = ContentLambda(this, companion, content, changed, 0)
                }
                return
            }
            val boxModifier = ModifierExtensions.alpha(boxScope.matchParentSize(companion), (alpha.value as Number).toFloat())
            composer.startReplaceableGroup(733328855)
            val measurePolicy = BoxPolicies.rememberBoxPolicy(AlignmentPresets.TOP_START, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeConstructor = NodeSetters.CONSTRUCTOR
            val materializer = LayoutMaterializers.materializerOf(boxModifier)
            // Node creation requires a NodeApplier, and any other applier is reported before a
            // node is made.
            if (composer.applier !is NodeApplier) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and then updated.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            ComposeUtils.applyUpdate(NodeSetters.SET_MEASURE_POLICY, measurePolicy, composer)
            ComposeUtils.applyUpdate(NodeSetters.SET_COMPOSITION_LOCALS, localMap, composer)
            val setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH
            // The key hash is written when inserting or when it differs from the remembered value,
            // so an unchanged node keeps its hash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            materializer.invoke(UpdaterScope(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val snapshot = data
            val bounds = snapshot.bounds
            // The float bounds are truncated toward zero; for example, a left of 10.7 becomes 10.
            val intBounds = OffsetScope(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
            val revealScope = RevealScope(intBounds)
            // Keeps only the content slot's own field from changed2 and adds 0x40 to form the
            // flags passed to the slot.
            val flags = (changed2 and 0x380) or 0x40
            content.invoke(revealScope, snapshot.isInRevealedState, composer, flags)
            ComposeHelpers.endBox(composer, false, true, false, false)
            restartModifier = companion
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = ContentLambda(this, restartModifier, content, changed, 1)
        }
    }

    fun drawContentWithAlpha(contentDrawScope: CanvasScope, density: Density) {
        val layoutDirection = contentDrawScope.layoutDirection
        val snapshot = data
        val bounds = snapshot.bounds
        // The painter is sized to the bounds' width and height, so its path starts at the origin,
        // and the next line shifts it into place.
        val packedValue = ModifierExtensions.packSize(bounds.width(), bounds.height())
        val path = snapshot.painter.paint(packedValue, density, layoutDirection)
        path.translate(Logger.offset(bounds.left, bounds.top))
        CanvasScope.drawPath(contentDrawScope, path, ColorPalette.BASE, (contentAlpha.value as Number).toFloat(), 8, 24)
    }
}
