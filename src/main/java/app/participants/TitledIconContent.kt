/*
 * Draws a row that holds a title text and, only when a click action exists, a divider followed by
 * a clickable box with a centered icon. The invoke method emits nodes straight through the
 * composer. Each node is opened with startReusableNode, then given its measure policy, composition
 * locals, key hash and modifier in that order, and finally closed with end(true). The optional
 * part sits inside a replace group, so it can appear or vanish between compositions. Starts and
 * ends must stay paired in reverse order, because each end closes the group or node opened most
 * recently.
 */
package app.participants

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import core.Unit
import functions.ClickAction
import functions.Function2
import graphics.ImageResource
import helpers.DestinationHelper
import indication.Indication
import app.loader.ConfigListener
import layout.Arrangements
import layout.BoxMeasurer
import layout.ColumnMeasurer
import layout.MeasuredColumn
import material.Dividers
import material.LocalTypography
import material.MaterialTypography
import material.TextComposable
import math.Ranges
import measure.MeasurePolicy
import node.NodeFactory
import node.NodeSetter
import node.UiNodeOps
import runtime.Applier
import runtime.ComposeUtils
import runtime.Composer
import runtime.CompositionContext
import runtime.SlotValues
import textstyle.TextStyle2
import app.theme.AppColors
import app.theme.AppDimens
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import ui.Modifier
import ui.VerticalAlignment
import util.IntHashCombiner
import widgets.Logger

/**
 * Holds the captured title, text color, optional click action and icon; invoking it with a
 * composer and changed flags emits the content.
 */
class TitledIconContent(
    val title: String,
    val color: Long,
    val onClick: ClickAction<Unit>?,
    val icon: ImageResource
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // Skips only when the two low bits of changed equal 2 and the composer allows skipping;
        // for example, changed 6 gives 6 and 3 = 2 and may skip, while changed 1 gives 1 and
        // always draws.
        if ((changed and 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = EmptyModifier.INSTANCE
            val fillElement: FillElement = androidx.compose.foundation.layout.d_2.c
            val verticalAlignment: VerticalAlignment = Alignments.CenterVertically
            val rowPolicy: MeasuredColumn =
                ColumnMeasurer.rowMeasurePolicy(Arrangements.Start, verticalAlignment, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals: CompositionContext = composer.currentCompositionLocalMap()
            val rowModifier: Modifier = ComposedModifiers.materialize(fillElement, composer)
            val nodeFactory: NodeFactory = UiNodeOps.Constructor
            // The applier check runs once here and is reused before the box node below; when it
            // fails, invalidApplier is called and a NullPointerException is thrown.
            val hasApplier = composer.applier is Applier<*>
            if (!hasApplier) {
                ComposeUtils.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition a new node is created from the factory; on later compositions
            // the node already at this position is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy: NodeSetter = UiNodeOps.SetMeasurePolicy
            ComposeUtils.set(setMeasurePolicy, rowPolicy, composer)
            val setLocals: NodeSetter = UiNodeOps.SetCompositionLocals
            ComposeUtils.set(setLocals, rowLocals, composer)
            val setKeyHash: NodeSetter = UiNodeOps.SetCompositeKeyHash
            // The key hash is written only on insertion or when the remembered value differs, so
            // an unchanged row does no work here.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                DestinationHelper.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier: NodeSetter = UiNodeOps.SetModifier
            ComposeUtils.set(setModifier, rowModifier, composer)

            val paddedModifier: Modifier =
                androidx.compose.foundation.layout.a_2.m(modifier, AppDimens.padding)
            if (!(1.0f > 0.0)) {
                val s = IntHashCombiner.joinFloat(1.0f, "invalid weight ", "; must be greater than zero")
                throw IllegalArgumentException(s.toString())
            }
            // The text gets weight 1 with fill enabled, so it takes the row width left over after
            // the divider and button box; coerceAtMost keeps the weight no larger than
            // Float.MAX_VALUE.
            val textModifier: Modifier =
                paddedModifier.then(LayoutWeightElement(Ranges.coerceAtMost(1.0f, Float.MAX_VALUE), true))
            // The body style comes from the typography provided through LocalTypography at this
            // point in the tree.
            val style: TextStyle2 = (composer.consume(LocalTypography.local) as MaterialTypography).body
            TextComposable.text(
                title, textModifier, color, 0L, null, null, null, 0L, null, null, 0L,
                2, false, 1, 0, null, style, composer, 0, 3120, 55288
            )

            composer.startReplaceGroup(-696567496)
            val action = onClick
            // With a null click action nothing is emitted after the text, yet the replace group
            // still opens and closes, so the group structure matches on both paths.
            if (action != null) {
                Dividers.divider(
                    androidx.compose.foundation.layout.d_2.k(modifier, 1f, 28f),
                    0.0f,
                    AppColors.dividerColor,
                    composer,
                    6,
                    2
                )
                val boxSize: Modifier = androidx.compose.foundation.layout.d_2.j(modifier, 50f)
                composer.startReplaceGroup(-696555891)
                // When the slot still holds SlotValues.EMPTY, rememberNew supplies the interaction
                // object; otherwise the value already remembered is reused, so recompositions keep
                // one instance.
                val remembered = composer.rememberedValue()
                val interaction = (if (remembered === SlotValues.EMPTY) IntHashCombiner.rememberNew(composer) else remembered) as ConfigListener
                composer.end(false)
                val clickableModifier: Modifier = androidx.compose.foundation.a_2.d(
                    boxSize,
                    interaction,
                    composer.consume(androidx.compose.foundation.e_2.a) as Indication,
                    false,
                    null,
                    action,
                    28
                )
                // The box policy aligns its content to the center.
                val boxPolicy: MeasurePolicy = BoxMeasurer.measurePolicy(Alignments.Center, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals: CompositionContext = composer.currentCompositionLocalMap()
                val boxModifier: Modifier = ComposedModifiers.materialize(clickableModifier, composer)
                if (!hasApplier) {
                    ComposeUtils.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeUtils.set(setMeasurePolicy, boxPolicy, composer)
                ComposeUtils.set(setLocals, boxLocals, composer)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    DestinationHelper.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                ComposeUtils.set(setModifier, boxModifier, composer)
                val iconModifier: Modifier = androidx.compose.foundation.layout.a_2.m(modifier, 14f)
                Logger.image(icon, null, iconModifier, null, null, 0.0f, null, composer, 432, 120)
                composer.end(true)
            }
            // Closes the replace group first; end(true) then closes the row node, which is the
            // reverse of the opening order.
            composer.end(false)
            composer.end(true)
        }
        return Unit.INSTANCE
    }
}
