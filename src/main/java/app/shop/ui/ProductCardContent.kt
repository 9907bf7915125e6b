/*
 * Produces one product card through a composer: an outer box that may hold a background image, a
 * clickable row with a product image beside a column of title and subtitle text, and an optional
 * dismiss button placed in the box. Box, row and column are each emitted with the same sequence of
 * composer calls and are nested, so the column sits in the row and the row in the box. Image
 * requests are kept in the composer and rebuilt only when their URL is reported changed.
 */
package app.shop.ui

import android.content.Context
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.theme.AppDimens
import buttons.DismissButtons
import image.AkamaiImage
import images.NetworkImages
import preview.PreviewImages

class ProductCardContent(
    private val backgroundImageUrl: String?,
    private val onClick: Function0<Unit>,
    private val onDismissClick: Function0<Unit>?,
    private val imageUrl: String,
    private val title: String,
    private val titleColor: Long,
    private val subtitle: String,
    private val subtitleColor: Long
) : Function3<d0.z_2, w0.p_2, Int, Unit> {

    override fun invoke(scope: d0.z_2, composer: w0.p_2, changed: Int) {
        // Nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.R()
        } else {
            val context = composer.m(AndroidCompositionLocals_androidKt.b) as Context
            val baseModifier = I0.m_2.a
            val boxMeasurePolicy = d0.q_2.e(I0.b_2.a, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.o()
            val boxModifier = I0.a_2.d(baseModifier, composer)
            val nodeFactory = h1.i_2.b
            val hasApplier = composer.a is w0.f_2
            // If composer.a is not a w0.f_2, w0.e_2.N() is called and a NullPointerException ends
            // the call before any node starts; the row and column checks below test the same
            // hasApplier value.
            if (!hasApplier) {
                w0.e_2.N()
                throw NullPointerException()
            }
            composer.c0()
            // composer.O picks the path: when it is true the node comes from nodeFactory through
            // composer.n, otherwise composer.l0() runs; the row and the column repeat the same
            // choice, and the key-hash setter below runs only when composer.O is true or
            // composer.M() differs from the stored hash.
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = h1.i_2.f
            w0.e_2.a0(setMeasurePolicy, boxMeasurePolicy, composer)
            val setLocals = h1.i_2.e
            w0.e_2.a0(setLocals, boxLocals, composer)
            val setKeyHash = h1.i_2.i
            if (composer.O || composer.M() != boxKeyHash) {
                K1.c_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = h1.i_2.c
            w0.e_2.a0(setModifier, boxModifier, composer)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // Each composer.Y in this method is closed by a later composer.t(false), and each node
            // begun by composer.c0() is closed by composer.t(true); the code keeps these pairs
            // matched on every path, so a new branch needs its own closing call.
            composer.Y(300064697)
            val contentScale = f1.o_2.g
            val emptyValue = w0.m_2.a
            val background = backgroundImageUrl
            // Optional background image filling the whole card
            if (background != null) {
                val backgroundModifier = boxScope.b(baseModifier)
                composer.Y(300069176)
                val backgroundChanged = composer.h(background)
                var request = composer.M()
                // A new request is built and stored with composer.i0 only when composer.h reports
                // the background URL as changed or composer.M() returns the emptyValue marker;
                // otherwise the request read from composer.M() is reused.
                if (backgroundChanged || request === emptyValue) {
                    val builder = Z3.h(context)
                    builder.c = AkamaiImage(background, null, 6)
                    builder.b()
                    request = builder.a()
                    composer.i0(request)
                }
                val imageRequest = request as Z3.i_2
                composer.t(false)
                P3.p_2.c(imageRequest, backgroundModifier, null, contentScale, composer, 1572912, 4024)
            }
            // Runs whether or not backgroundImageUrl was null, closing the group opened just
            // before the null check.
            composer.t(false)
            // onClick is attached only through rowModifier, to the row holding the image and text;
            // the background image and the dismiss button lie outside this row.
            val rowModifier = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.d_2.a, false, null, onClick, 7)
            val rowMeasurePolicy = d0.a0_2.a(d0.l_2.a, I0.b_2.Z, composer, 0)
            val rowKeyHash = composer.P
            val rowLocals = composer.o()
            val materializedRowModifier = I0.a_2.d(rowModifier, composer)
            if (!hasApplier) {
                w0.e_2.N()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.l0()
            }
            w0.e_2.a0(setMeasurePolicy, rowMeasurePolicy, composer)
            w0.e_2.a0(setLocals, rowLocals, composer)
            if (composer.O || composer.M() != rowKeyHash) {
                K1.c_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            w0.e_2.a0(setModifier, materializedRowModifier, composer)
            val imageModifier = androidx.compose.foundation.layout.d_2.k(baseModifier, 144f, 104f)
            val inInspectionMode = composer.m(i1.y0_2.a) as Boolean
            val center = I0.b_2.d
            // Previews show a placeholder instead of loading the image
            if (inInspectionMode) {
                composer.Y(336728387)
                PreviewImages.PlaceholderImage(imageModifier, 0, center, null, composer, 390, 10)
                composer.t(false)
            } else {
                composer.Y(336937451)
                composer.Y(1119251236)
                val url = imageUrl
                val urlChanged = composer.h(url)
                var image = composer.M()
                // Same reuse rule as the background request: a new AkamaiImage is stored only when
                // imageUrl is reported changed or emptyValue comes back.
                if (urlChanged || image === emptyValue) {
                    image = AkamaiImage(url, null, 6)
                    composer.i0(image)
                }
                val akamaiImage = image as AkamaiImage
                composer.t(false)
                NetworkImages.NetworkImage(akamaiImage, null, imageModifier, null, null, 0.0f, 0L, center, contentScale, null, composer, 113246640, 632)
                composer.t(false)
            }
            val textAlignment = I0.b_2.b0
            val element = VerticalAlignElement(textAlignment)
            val columnMeasurePolicy = d0.w_2.a(d0.l_2.e, I0.b_2.d0, composer, 6)
            val columnKeyHash = composer.P
            val columnLocals = composer.o()
            val columnModifier = I0.a_2.d(element, composer)
            if (!hasApplier) {
                w0.e_2.N()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.l0()
            }
            w0.e_2.a0(setMeasurePolicy, columnMeasurePolicy, composer)
            w0.e_2.a0(setLocals, columnLocals, composer)
            if (composer.O || composer.M() != columnKeyHash) {
                K1.c_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            w0.e_2.a0(setModifier, columnModifier, composer)
            // endPadding, taken from AppDimens.horizontalSpacing, goes into the same argument slot
            // for title and subtitle; the subtitle also puts AppDimens.verticalSpacing in the slot
            // where the title passes 0.
            val endPadding = AppDimens.horizontalSpacing
            val titleModifier = androidx.compose.foundation.layout.a_2.q(baseModifier, 0.0f, 0.0f, endPadding, 0.0f, 11)
            val typography = t0.r2_2.a
            val titleStyle = (composer.m(typography) as t0.q2).f
            t0.j2_2.b(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, titleStyle, composer, 0, 3072, 57336)
            val subtitleModifier = androidx.compose.foundation.layout.a_2.q(baseModifier, 0.0f, AppDimens.verticalSpacing, endPadding, 0.0f, 9)
            val subtitleStyle = (composer.m(typography) as t0.q2).e
            t0.j2_2.b(subtitle, subtitleModifier, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, subtitleStyle, composer, 0, 3072, 57336)
            // These two closings end the column and then the row, so the dismiss button below is
            // placed directly in the outer box.
            composer.t(true)
            composer.t(true)
            composer.Y(300144093)
            val onDismiss = onDismissClick
            // When onDismissClick is null nothing is added, yet the group opened just above is
            // still closed after the check.
            if (onDismiss != null) {
                DismissButtons.DismissButton(
                    onDismiss,
                    androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.a_2.m(boxScope.a(baseModifier, I0.b_2.c), 8f),
                        16f
                    ),
                    null,
                    composer,
                    0,
                    4
                )
            }
            composer.t(false)
            composer.t(true)
        }
    }
}
