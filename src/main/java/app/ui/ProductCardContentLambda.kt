/*
 * Draws one of eight scoped content blocks, chosen by function, using the single captured value in
 * callback; invoke takes a scope, the composer and the changed flags. Most branches first test the
 * flags and let the composer skip the whole group when nothing requires a redraw, but branches 3
 * and 5 always draw. Branch 1 builds its layout node by hand and emits another content lambda,
 * held in callback, inside that node. Its node start, property updates, child content and endNode
 * must therefore stay in that order. The expected type of callback differs per branch, and a
 * mismatch throws ClassCastException.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.chips.ChipComposables
import app.compose.support.SupportHelpers
import app.coupon.ui2.CouponScreens
import app.icons.TemplateIcon
import app.image.ImageSource
import app.image.ui.RemoteImages
import app.indicators.Indicators
import app.itemsheet.OfferScreensKt
import app.prize.PromoTemplate
import app.product.ProductDetail
import app.resources.ResourceHelpers
import app.theme.AppColors
import app.theme.AppDimens
import app.widget.BitmapContent

/** Scoped content lambdas; [function] selects which content is drawn for [callback]. */
class ProductCardContentLambda(val callback: Any?, val function: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Values 0 to 6 have branches, and any other value falls to the LazyItemScope branch.
        when (function) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when bit 0 is clear, bit 4 is set and the composer allows skipping:
                // changed 16 skips, while 17 or 0 draws. The scope is cast but never read, so its
                // bits are not tested.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val template = callback as PromoTemplate
                    // The button icon is optional; a null icon leaves only the text.
                    val icon = template.button.icon as TemplateIcon?
                    composer.startReplaceGroup(1136275758)
                    // The conditional image sits inside the replace group opened just above.
                    // Adding or removing the icon between compositions therefore does not shift
                    // the slots of the text that follows.
                    if (icon != null) {
                        val iconModifier = Modifier.padding(end = AppDimens.defaultPadding)
                        RemoteImages.RemoteImage(ImageSource(icon.url), iconModifier, null, null, composer, 48, 4088)
                    }
                    composer.endReplaceGroup()
                    val textModifier = Modifier.padding(horizontal = AppDimens.textPadding)
                    val button = template.button
                    val style = (composer.consume(t0.r2_2.a) as t0.q2).c
                    // parseColor can yield null, in which case Color.Unspecified is passed as the
                    // text color.
                    val textColor = SupportHelpers.parseColor(button.style.textColor)
                    t0.j2_2.b(
                        button.text, textModifier, textColor ?: Color.Unspecified, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528,
                    )
                }
                return Unit
            }

            1 -> {
                p1 as d0.z_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val cardModifier = androidx.compose.foundation.layout.a_2.s(Modifier, 1).padding(5.dp, 5.dp)
                    // Inline Box layout node holding the card content and its decorations
                    val measurePolicy = d0.q_2.e(I0.b_2.a, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = I0.a_2.d(cardModifier, composer)
                    val factory = ComposeUiNode.Constructor
                    // The node must be built against the expected applier; otherwise
                    // invalidApplier throws before any node is started.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused. The four updaters below then set the measure
                    // policy, composition locals, key hash and modifier on whichever node is
                    // current.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The content from callback is emitted first, with changed 6, so it becomes
                    // the first child of this node; the gradients and images are emitted after it.
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    (callback as Function3<Any?, Any?, Any?, Any?>).invoke(boxScope, composer, 6)
                    val fillWidth = Modifier.fillMaxWidth()
                    val gradientHeight = 50.dp
                    val padding = AppDimens.defaultPadding
                    val topGradientModifier = fillWidth.height(gradientHeight)
                        .padding(start = padding, top = padding, end = padding)
                    // The bottom strip uses the same two colors in reverse order. Both strips are
                    // 50.dp tall; the top one omits bottom padding, and the bottom one omits top
                    // padding.
                    val topColors = listOf(Color(4280428850L), Color(14211288))
                    d0.q_2.a(topGradientModifier.background(W9.a_2.i(topColors, 0.0f, 14)), composer, 0)
                    val bottomGradientModifier = boxScope.a(Modifier, I0.b_2.X).fillMaxWidth()
                        .height(gradientHeight)
                        .padding(start = padding, end = padding, bottom = padding)
                    val bottomColors = listOf(Color(14211288), Color(4280428850L))
                    d0.q_2.a(bottomGradientModifier.background(W9.a_2.i(bottomColors, 0.0f, 14)), composer, 0)
                    // The two images use mirrored horizontal offsets of 7.dp and -7.dp, and each
                    // takes its painter from a resource identifier via
                    // SupportHelpers.painterResource.
                    val leftImageModifier = boxScope.a(Modifier, I0.b_2.d).offset(x = 7.dp)
                    F7.l_2.f(
                        SupportHelpers.painterResource(2131165531, composer, 0), null, leftImageModifier,
                        null, null, 0.0f, null, composer, 48, 120,
                    )
                    val rightImageModifier = boxScope.a(Modifier, I0.b_2.f).offset(x = (-7).dp)
                    F7.l_2.f(
                        SupportHelpers.painterResource(2131165532, composer, 0), null, rightImageModifier,
                        null, null, 0.0f, null, composer, 48, 120,
                    )
                    // Closes the node opened by startReusableNode, so every child emitted above
                    // belongs to it.
                    composer.endNode()
                }
                return Unit
            }

            2 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // If bits 1 and 2 say nothing yet about the scope, they are filled in by comparing
                // it: 4 when composer.changed reports a new scope, 2 when it is the same. For
                // example, changed 16 with an unchanged scope gives 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(rowScope)) 4 else 2)
                } else {
                    changed
                }
                // Only 18 skips, meaning an unchanged scope, bit 4 set and bit 0 clear, and only
                // if the composer allows skipping; a changed scope gives 20 and draws.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The text comes from a string resource and uses callback as its style, so
                    // callback must be a non-null TextStyle.
                    val element = VerticalAlignElement(I0.b_2.b0)
                    t0.j2_2.b(
                        ResourceHelpers.stringResource(2131755543, composer), element, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, callback as TextStyle, composer, 0, 0, 65532,
                    )
                }
                return Unit
            }

            3 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // No skip check here: the badge is drawn on every invocation, and a null callback
                // is treated as false.
                val indicatorModifier = Modifier.padding(AppDimens.defaultPadding)
                val condition = callback as Boolean?
                Indicators.ConditionBadge(condition ?: false, indicatorModifier, composer, 0, 0)
                return Unit
            }

            4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // callback must be a non-null Painter, shown at 36.dp with padding only on its
                    // end side.
                    val iconModifier = Modifier.padding(end = AppDimens.iconPadding).size(36.dp)
                    F7.l_2.f(callback as Painter, null, iconModifier, null, null, 0.0f, null, composer, 48, 120)
                }
                return Unit
            }

            5 -> {
                p1 as L2.i_2
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val glanceModifier = E2.l_2.b
                val logoModifier = SupportHelpers.padding(10.dp).d(L2.m_2(Q2.c_2(22)))
                J6.c_2.f(E2.a_2(2131165522), logoModifier, 0, composer, 48)
                val titleModifier = SupportHelpers.padding(AppDimens.widgetPadding)
                // This branch also has no skip check. Its title style is built from white and a
                // size given by ResourceHelpers.sp(12).
                val titleStyle = P2.g_2.a(
                    P2.c_2.a,
                    Q2.h(Color.White),
                    C1.m_2(ResourceHelpers.sp(12)),
                    P2.b_2(),
                    120,
                )
                Zi.l_2.j("Mein Vorteilscode", titleModifier, titleStyle, 0, composer, 6, 8)
                val boxModifier = OfferScreensKt.fillModifier(glanceModifier)
                // callback must be a non-null Bitmap; it is wrapped in BitmapContent before being
                // handed to the final call.
                val bitmap = callback as Bitmap
                q7.b_2.b(
                    boxModifier,
                    L2.c_2.d,
                    E0.j_2.c(-197563950, BitmapContent(bitmap, 0), composer),
                    composer,
                    384,
                    0,
                )
                return Unit
            }

            6 -> {
                p1 as d0.u_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val tagModifier = Modifier.padding(bottom = 12.dp)
                    // callback must be a ProductDetail, and its tag text becomes the chip label.
                    // The chip uses fixed white and theme header colors with 12.dp of bottom
                    // padding.
                    val tagText = (callback as ProductDetail).tag.text
                    val smallStyle = (composer.consume(t0.r2_2.a) as t0.q2).e
                    val labelStyle = (composer.consume(t0.r2_2.a) as t0.q2).a
                    val chipPadding = androidx.compose.foundation.layout.a_2.a(2, AppDimens.textPadding)
                    ChipComposables.Chip(
                        tagText, null, Color.White, AppColors.headerBackground, AppColors.headerAccent,
                        Color.White, tagModifier, chipPadding, labelStyle, smallStyle, 0, null, null, null,
                        null, 0.0f, composer, 1769904, 6, 63488,
                    )
                }
                return Unit
            }

            else -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // callback is an optional Modifier, passed to MissionListItem along with two
                    // zero arguments.
                    CouponScreens.MissionListItem(0, 0, callback as Modifier?, composer)
                }
                return Unit
            }
        }
    }
}
