/*
 * Renders a nullable text string as a composable lambda, with variant choosing the component and
 * styling. The options are header, plain, body, a background box followed by caption text, padded
 * text, a single line built inside an inline box node, styled text, a formatted string resource, a
 * label or an enlarged headline. Every branch first casts p1 to the Composer. It then tests the
 * low two bits of p2 to decide whether the call can be skipped, in which case it jumps to the
 * group end without emitting anything. Each branch returns Unit.
 */
package app.ui.screen

import app.screens.UiHelpersKt
import app.theme.AppColors
import app.theme.AppDimens
import components.TextBlocks
import containers.BoxLayout
import graphics.Colors
import graphics.Shapes
import keys.CompositeKeys
import material.LocalTypography
import material.MaterialTypography
import material.TextComposable
import modifiers.ModifierExtensions
import node.NodeSetters
import node.UiNode
import runtime.Applier
import runtime.Composer
import runtime.ComposerUtils
import style.TextAlignment
import text.TextStyle
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer
import util.ColorUtils
import widgets.LabelTexts

class TextContent(
    val text: String?,
    val variant: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = ModifierCompanion
        val content = text
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((3 and (p2 as Number).toInt()) == 2 && composer.shouldSkip()) {
                    // Skipping keeps whatever this group emitted on the previous composition.
                    composer.skipToGroupEnd()
                } else {
                    UiHelpersKt.HeaderText(content, null, composer, 0, 2)
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                // Same skip test as variant 0, with the operands of the and swapped.
                if (((p2 as Number).toInt() and 3) == 2 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the text and the composer carry values here; the other arguments are
                    // zeros, false and nulls.
                    TextComposable.Text(
                        content, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Identical to variant 0.
                    UiHelpersKt.HeaderText(content, null, composer, 0, 2)
                }
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 3 is variant 0 with BodyText in place of HeaderText.
                    UiHelpersKt.BodyText(content, null, composer, 0, 2)
                }
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The Box and the Text are emitted one after the other into the enclosing
                    // layout. This Box call takes no content, so the text is not its child.
                    BoxLayout.Box(
                        androidx.compose.foundation.a_2.b(
                            ModifierExtensions.alpha(modifier, 0.9f),
                            Colors.background,
                            Shapes.rectangle
                        ).then(androidx.compose.foundation.layout.d_2.c),
                        composer,
                        6
                    )
                    val padded = androidx.compose.foundation.layout.a_2.n(
                        modifier,
                        AppDimens.horizontalPadding,
                        AppDimens.verticalPadding
                    )
                    // composer.consume reads the current typography from the composition; the cast
                    // throws if the provided value is not a MaterialTypography.
                    val style = (composer.consume(LocalTypography.local) as MaterialTypography).caption
                    val color = AppColors.primaryText
                    val alignment = TextAlignment(3)
                    TextComposable.Text(
                        content, padded, color, 0L, null, null, null, 0L, null, alignment, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65016
                    )
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 5 differs from variant 1 only in the padded modifier and the final
                    // argument of the Text call.
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, AppDimens.contentPadding)
                    TextComposable.Text(
                        content, padded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131068
                    )
                }
                return Unit
            }

            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Inlined box layout node holding a single line of text.
                    val measurePolicy = BoxLayout.boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    UiNode.companion.javaClass
                    val factory = NodeSetters.nodeFactory
                    // The node can only be built on a composer with an Applier; otherwise
                    // invalidApplier is called and a NullPointerException is thrown before any
                    // node is started.
                    if (composer.applier !is Applier) {
                        ComposerUtils.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // On first composition a node is created from the factory; on recomposition
                    // the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.updateNode(NodeSetters.setMeasurePolicy, measurePolicy, composer)
                    ComposerUtils.updateNode(NodeSetters.setLocals, locals, composer)
                    val keyHashSetter = NodeSetters.setKeyHash
                    // The key hash is written only while inserting or when the remembered value
                    // differs, so an unchanged hash causes no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.updateHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposerUtils.updateNode(NodeSetters.setModifier, materialized, composer)
                    val padded = androidx.compose.foundation.layout.a_2.n(modifier, AppDimens.horizontalPadding, 2)
                    val style = (composer.consume(LocalTypography.local) as MaterialTypography).body
                    val alignment = TextAlignment(3)
                    TextComposable.Text(
                        content, padded, 0L, 0L, null, null, null, 0L, null, alignment, 0L, 0, false, 1, 0, null,
                        style, composer, 0, 3072, 56828
                    )
                    // end(true) closes the node opened by startReusableNode. The Text above is
                    // emitted between these two calls, so it becomes the child of this box node,
                    // measured with the centered policy.
                    composer.end(true)
                }
                return Unit
            }

            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the text is supplied; the other StyledText arguments are null.
                    TextBlocks.StyledText(content, null, null, null, null, composer, 0, 30)
                }
                return Unit
            }

            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.q(
                        ModifierCompanion, 0.0f, AppDimens.contentPadding, 0.0f, 0.0f, 13
                    )
                    // The resource string is formatted with content as its only argument, and a
                    // null content goes into the array unchanged.
                    val stringResource = ColorUtils.stringResource(
                        2131755515,
                        arrayOf(content),
                        composer
                    )
                    UiHelpersKt.BodyText(stringResource, padded, composer, 0, 0)
                }
                return Unit
            }

            9 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 9 is the only branch that checks for null: a null text emits no
                    // Label. The other branches pass the nullable text straight through.
                    if (content != null) {
                        LabelTexts.Label(content, null, composer, 0, 2)
                    }
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val textStyle = (composer.consume(LocalTypography.local) as MaterialTypography).headline
                    // Copies the headline style with a single value changed to ColorUtils.sp(20);
                    // the remaining properties come from the headline style.
                    val largeStyle = TextStyle.copy(
                        textStyle, 0L, ColorUtils.sp(20), null, null, 0L, null, null, 0, 0L, null, null, 16777213
                    )
                    // The enlarged style goes in StyledText's fourth argument, where variant 7
                    // passes null.
                    TextBlocks.StyledText(content, null, null, largeStyle, null, composer, 0, 22)
                }
                return Unit
            }
        }
    }
}
