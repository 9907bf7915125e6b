/*
 * Emits a box aligned by Alignments.contentAlignment that holds one icon sized to 28 dp. The
 * icon's painter and content description are loaded from resources while composing. The box node
 * is started or reused, configured, and then closed after the icon by composer.end(true).
 */
package app.rewards.ui

import androidx.compose.foundation.layout.SizeKt
import helpers.CompositionHelpers
import layout.BoxLayout
import material.IconComposables
import node.NodeSetters
import res.ResourceText
import resources.PainterResources
import runtime.Applier
import runtime.ComposeUtils
import runtime.Composer
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierFactories

/**
 * Box holding a single 28 dp icon with its content description.
 */
object SplashLogoContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Skips when the low two bits of i read 2 and the composer allows skipping: i = 2 may
        // skip, while i = 0 or 3 always draws.
        if ((i and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val alignment = Alignments.contentAlignment
            // The same plain modifier serves the box and is the base of the icon's 28 dp size.
            val modifier = ModifierCompanion.INSTANCE
            val measurePolicy = BoxLayout.measurePolicy(alignment, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val materialized = ModifierFactories.materialize(modifier, composer)
            val nodeFactory = NodeSetters.nodeFactory
            // Inlined box layout: create or reuse the node, then update its properties.
            if (composer.applier !is Applier<*>) {
                ComposeUtils.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is made only while inserting; otherwise the existing one is reused and
            // its values are set again.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeUtils.setNodeValue(NodeSetters.setMeasurePolicy, measurePolicy, composer)
            ComposeUtils.setNodeValue(NodeSetters.setLocalMap, localMap, composer)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                CompositionHelpers.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            ComposeUtils.setNodeValue(NodeSetters.setModifier, materialized, composer)
            IconComposables.icon(
                384,
                8,
                0L,
                SizeKt.j(modifier, 28.0f),
                PainterResources.painterResource(2131165445, composer, 0),
                ResourceText.stringResource(2131755361, composer),
                composer,
            )
            composer.end(true)
        }
    }
}
