/*
 * Composable content lambda that draws one of two small pieces of UI, chosen by mode. Mode 0 lays
 * out a Box holding a badge followed by an info text. Any other mode draws a single
 * forward-chevron icon in a Row. Both branches cast their arguments to a layout scope, the current
 * Composer and an int of change flags. The flags, together with Composer.skipping, decide whether
 * to emit content or skip the group. The color given at construction is passed to the badge or the
 * icon.
 */
package app.navigation.routes

import androidx.compose.foundation.layout.d_2
import design.Components
import keys.CompositeKeys
import layout.BoxScope
import layout.Boxes
import layout.RowScope
import material.IconComposables
import node.NodeProperties
import resources.Painters
import runtime.Applier
import runtime.Composables
import runtime.Composer
import ui.Alignments
import ui.ModifierCompanion
import ui.Modifiers

class BrochurePreviewLambda(
    private val mode: Int,
    private val color: Long,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(any: Any?, any2: Any?, any3: Any?): Any {
        when (mode) {
            0 -> {
                val colorCircle = any as BoxScope
                val matchCircle = any2 as Composer
                val flagsCircle = any3 as Int
                // The body runs unless the flags masked with 0x11 equal 16 and the composer is
                // skipping. For example, flags of 16 while skipping take the else branch, while
                // flags of 17 or 0 always emit.
                if ((flagsCircle and 0x11) != 16 || !matchCircle.skipping) {
                    // Inlined box layout: emits the node, then the badge and the info text inside it
                    val alignment = Alignments.center
                    val baseModifier = ModifierCompanion.INSTANCE
                    val measurePolicy = Boxes.measurePolicy(alignment, false)
                    val keyHash = matchCircle.compoundKeyHash
                    val locals = matchCircle.currentCompositionLocals()
                    val materialized = Modifiers.materialize(baseModifier, matchCircle)
                    val nodeFactory = NodeProperties.nodeFactory
                    if (matchCircle.applier !is Applier) {
                        Composables.invalidApplier()
                    }
                    // startReusableNode opens the node group that end(true) closes below. While
                    // inserting, a new node is created from the factory; otherwise the existing
                    // node is reused.
                    matchCircle.startReusableNode()
                    if (matchCircle.inserting) {
                        matchCircle.createNode(nodeFactory)
                    } else {
                        matchCircle.useNode()
                    }
                    Composables.setProperty(NodeProperties.setMeasurePolicy, measurePolicy, matchCircle)
                    Composables.setProperty(NodeProperties.setCompositionLocals, locals, matchCircle)
                    val setKeyHash = NodeProperties.setCompositeKeyHash
                    // The composite key hash is written only on first insertion or when the
                    // remembered value differs, so an unchanged hash is not rewritten on
                    // recomposition.
                    if (matchCircle.inserting || matchCircle.rememberedValue() != keyHash) {
                        CompositeKeys.update(keyHash, matchCircle, keyHash, setKeyHash)
                    }
                    // The modifier is set after the measure policy, locals and key hash. The badge
                    // and text that follow are emitted inside this node before end closes it.
                    Composables.setProperty(NodeProperties.setModifier, materialized, matchCircle)
                    Components.badge(
                        BrochurePreviewSlots.leading,
                        BrochurePreviewSlots.trailing,
                        null,
                        color,
                        matchCircle,
                        54,
                    )

                    val modifier = d_2.n(
                        baseModifier,
                        280,
                    )

                    Components.bodyText(
                        Components.stringResource(R.string.icon_info, matchCircle),
                        modifier,
                        matchCircle,
                        48,
                        0,
                    )
                    matchCircle.end(true)
                } else {
                    matchCircle.skipToGroupEnd()
                }
                return Unit
            }
        }

        // Any mode other than 0 ends up here and expects a RowScope as the first argument.
        val modifierSquare = any as RowScope
        val matchSquare = any2 as Composer
        val flagsSquare = any3 as Int
        if ((flagsSquare and 0x11) != 16 || !matchSquare.skipping) {
            val composable = Painters.painterResource(
                R.drawable.ic_chevron_forward,
                matchSquare,
                0,
            )
            IconComposables.icon(
                48,
                4,
                color,
                null,
                composable,
                null,
                matchSquare,
            )
            return Unit
        }

        matchSquare.skipToGroupEnd()
        return Unit
    }
}
