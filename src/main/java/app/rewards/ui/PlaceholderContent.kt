/*
 * Supplies two content slots as shared instances: one composes nothing, the other draws a box
 * filled with a two-color gradient and labeled with text. The second builds the box node by hand,
 * configuring it and emitting the text inside before closing it.
 */
package app.rewards.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import brush.Gradients
import graphics.Color
import graphics.Colors
import helpers.CompositionHelpers
import layout.BoxLayout
import layout.PaddingValues
import layout.RowScope
import material.TextComposables
import node.NodeSetters
import runtime.Applier
import runtime.ComposeUtils
import runtime.Composer
import ui.Alignments
import ui.ModifierFactories

/**
 * Content slots: [blankInstance] draws nothing, [placeholderInstance] draws a
 * gradient box with a "Content" label.
 */
class PlaceholderContent(
    private val mode: Int,
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(p1: Any, composer: Composer, changed: Int) {
        when (mode) {
            // Apart from the skip check nothing is emitted, so this slot leaves its row empty
            // whether or not it skips.
            0 -> { // No-op
                val rowScope = p1 as RowScope
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                }
            }
            else -> { // Gradient placeholder
                val paddingValues = p1 as PaddingValues
                // Skips only when the 1 and 16 bits of changed read 16 and the composer is
                // skipping; changed = 17 always redraws.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillElement = SizeKt.c
                    // The two colors are the gradient stops, in list order.
                    val colors = listOf(
                        Color(Colors.color(4278286970L)),
                        Color(Colors.color(4278238653L)),
                    )
                    val modifier = BackgroundKt.a(fillElement, Gradients.gradient(colors, 0.0f, 14), null, 6)
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.contentAlignment, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierFactories.materialize(modifier, composer)
                    val nodeFactory = NodeSetters.nodeFactory
                    // Inlined box layout: create or reuse the node, then update its properties.
                    if (composer.applier !is Applier<*>) {
                        ComposeUtils.invalidApplier()
                    }
                    // The node opened here stays open while the text is emitted, so the text
                    // becomes the box's child; composer.end(true) below closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(NodeSetters.setMeasurePolicy, measurePolicy, composer)
                    ComposeUtils.setNodeValue(NodeSetters.setLocalMap, localMap, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is rewritten only on insert or when the remembered value no
                    // longer matches.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        CompositionHelpers.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(NodeSetters.setModifier, materialized, composer)
                    TextComposables.text(
                        "Content", null, Color.foreground, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 390, 0, 131066,
                    )
                    composer.end(true)
                }
            }
        }
    }

    companion object {
        /**
         * Both instances are built once, and any mode other than 0 takes the gradient branch.
         */
        val blankInstance: Function3<Any, Composer, Int, Unit> = PlaceholderContent(0)
        val placeholderInstance: Function3<Any, Composer, Int, Unit> = PlaceholderContent(1)
    }
}
