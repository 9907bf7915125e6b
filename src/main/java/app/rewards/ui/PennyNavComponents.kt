/*
 * Draws the navigation's content slots, picking one of four drawings by mode and feeding itemIndex
 * to it. The receiver p1 differs per mode and is cast on entry. The badge branch builds a box node
 * by hand: it starts or reuses the node, sets measure policy, local map, key hash and modifier,
 * emits the text, then closes the node. That order has to stay intact.
 */
package app.rewards.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.wrap.AnimatedVisibilityScope
import animation.ModifierLambda
import draw.ClipModifiers
import font.FontWeights
import graphics.Color
import graphics.Colors
import helpers.CompositionHelpers
import layer.LayerModifiers
import layout.BoxLayout
import layout.ButtonContentScope
import layout.RowScope
import material.IconComposables
import material.TabPosition
import material.TextComposables
import material.Typography
import material.TypographyLocals
import node.NodeSetters
import res.ResourceText
import resources.PainterResources
import runtime.Applier
import runtime.ComposeUtils
import runtime.Composer
import shape.Shapes
import app.theme.AppColors
import theme.Dimens
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierFactories
import vector.VectorIcons

/**
 * Content slots used by the navigation: the item icon (mode 0), the count badge
 * (mode 1), the tab indicator (mode 2) and the button label (other modes).
 * [itemIndex] is the value each slot shows or uses.
 */
class PennyNavComponents(
    private val itemIndex: Int,
    private val mode: Int,
) : Function3<Any, Composer, Int, Unit> {

    /**
     * p1 must be a RowScope in mode 0, an AnimatedVisibilityScope in 1, a List of TabPosition in 2
     * and a ButtonContentScope otherwise, or the cast throws.
     */
    override fun invoke(p1: Any, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                val rowScope = p1 as RowScope
                // If neither the 2 nor the 4 bit of changed is set, the composer is asked about
                // rowScope: 4 is added when it reports a change, 2 otherwise.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(rowScope)) 4 else 2)
                } else {
                    changed
                }
                // Skips only when the masked value is exactly 18. For example, changed = 16 with
                // an unchanged scope gives dirty = 18 and may skip, while changed = 0 gives dirty
                // = 2 and always draws.
                if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = rowScope.align(ModifierCompanion.INSTANCE, Alignments.rowAlignment)
                    // itemIndex is passed as the icon helper's first argument, and the scope
                    // aligns the icon within the row.
                    VectorIcons.drawableIcon(itemIndex, 0, modifier, composer)
                }
            }
            1 -> {
                val scope = p1 as AnimatedVisibilityScope
                // The chain wraps a 24 dp size with a circle clip, then alpha 0.95, then the
                // background color, each step around the previous one.
                val modifier = BackgroundKt.b(
                    LayerModifiers.alpha(
                        ClipModifiers.clip(SizeKt.j(ModifierCompanion.INSTANCE, 24.0f), Shapes.circle),
                        0.95f,
                    ),
                    Colors.color(4294954806L),
                    Colors.rectangleShape,
                )
                val measurePolicy = BoxLayout.measurePolicy(Alignments.contentAlignment, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val materialized = ModifierFactories.materialize(modifier, composer)
                val nodeFactory = NodeSetters.nodeFactory
                // Inlined box layout: create or reuse the node, then update its properties.
                if (composer.applier !is Applier<*>) {
                    ComposeUtils.invalidApplier()
                }
                // The node started here must be closed by the composer.end(true) at the end of
                // this branch.
                composer.startReusableNode()
                // A node is created only while inserting; on recomposition the existing one is
                // reused and only its values are set.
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
                // This group covers only the choice of text and is closed by composer.end(false)
                // before the text is drawn.
                composer.startReplaceGroup(172296599)
                // Counts above 99 use a string resource instead of the number.
                val count = itemIndex
                // Here itemIndex is the count: 7 and 99 show as digits, and 100 switches to the
                // resource text. Negative numbers also show as digits.
                val text = if (count <= 99) {
                    count.toString()
                } else {
                    ResourceText.stringResource(2131755349, composer)
                }
                composer.end(false)
                val fontSize = ResourceText.sp(12)
                val fontWeight = FontWeights.semiBold
                TextComposables.text(
                    text, null, Color.foreground, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 1, 0,
                    null, null, composer, 200064, 3072, 122834,
                )
                composer.end(true)
            }
            2 -> {
                // itemIndex picks the selected tab; an index outside tabPositions throws
                // IndexOutOfBoundsException.
                val tabPositions = p1 as List<*>
                val padding = PaddingKt.o(ModifierCompanion.INSTANCE, 0.0f, 2.0f, 1)
                val tabPosition = tabPositions[itemIndex] as TabPosition
                // The selected TabPosition reaches the layout through ModifierLambda. The box is
                // then clipped to a rounded shape of Dimens.indicatorCorner and filled with the
                // foreground color.
                BoxLayout.box(
                    BackgroundKt.b(
                        ClipModifiers.clip(
                            ModifierFactories.composed(padding, ModifierLambda(tabPosition, 14)).then(SizeKt.c),
                            Shapes.rounded(Dimens.indicatorCorner),
                        ),
                        Color.foreground,
                        Colors.rectangleShape,
                    ),
                    composer,
                    0,
                )
            }
            else -> {
                val buttonScope = p1 as ButtonContentScope
                // Unlike mode 0, the receiver is never checked with the composer: changed = 16 may
                // skip, while changed = 17 always draws.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = PaddingKt.q(ModifierCompanion.INSTANCE, 0.0f, 0.0f, Dimens.iconSpacing, 0.0f, 11)
                    val painter = PainterResources.painterResource(2131165514, composer, 0)
                    IconComposables.icon(48, 0, AppColors.iconTint, modifier, painter, null, composer)
                    // The button text style comes from the current typography local, and the shown
                    // string is formatted with itemIndex as its only argument.
                    val textStyle = (composer.consume(TypographyLocals.localTypography) as Typography).buttonTextStyle
                    TextComposables.text(
                        ResourceText.formattedString(2131755511, arrayOf<Any>(itemIndex), composer),
                        null,
                        0L,
                        0L,
                        null,
                        FontWeights.bold,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        196608,
                        0,
                        65502,
                    )
                }
            }
        }
    }
}
