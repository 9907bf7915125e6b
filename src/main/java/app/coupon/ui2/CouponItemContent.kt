/*
 * Lays out a coupon item as a row over a gradient built from gradientStart and gradientEnd. On the
 * left sits an image or placeholder of couponImageSize. On the right is a column holding an
 * optional subtitle badge, the title, up to four optional text lines and an icon. Each container
 * (row, column, badge box) repeats one node sequence: read composer.P and composer.o(),
 * materialize the modifier, call composer.c0, create or reuse the node, apply policy, locals, key
 * hash and modifier, and end with a matching composer.t(true). Text colors fall back to palette
 * colors when textColor is null.
 */
package app.coupon.ui2

import androidx.compose.foundation.layout.VerticalAlignElement

import components.CouponComponents
import image.ImageSource
import app.theme.AppColors
import app.theme.AppDimens

class CouponItemContent(
    val gradientStart: Long,
    val gradientEnd: Long,
    val imageUrl: String,
    val subtitle: String?,
    val textColor: P0.t_2?,
    val title: String,
    val description: String?,
    val footnote: String?,
    val expiryNote: String?,
    val termsNote: String?,
    val iconResId: Int,
    val backgroundColor: Long
) : Function2<w0.p_2, Int, Unit> {
    override fun invoke(
        composer: w0.p_2,
        changed: Int
    ) {
        // Skips only when the low two bits of changed equal 2 and composer.C() returns true;
        // otherwise the whole row is rebuilt.
        if ((changed and 3) == 2 && composer.C()) {
            composer.R()
        } else {
            val modifier = I0.m_2.a
            val gradientModifier = androidx.compose.foundation.a_2.a(
                modifier,
                W9.a_2.i(listOf(P0.t_2(gradientStart), P0.t_2(gradientEnd)), 120f, 12),
                null,
                6
            )
            // padding is passed three times and spacing once to the row modifier; padding also
            // goes to the column modifier, and spacing to the subtitle, title and icon modifiers.
            val padding = 12f
            val spacing = AppDimens.contentSpacing
            val rowModifier = androidx.compose.foundation.layout.a_2.p(gradientModifier, padding, padding, padding, spacing)
            // verticalAlignment is shared by the row's policy and the image's
            // VerticalAlignElement, so changing it moves both together.
            val verticalAlignment = I0.b_2.Z

            // Row
            val rowPolicy = d0.a0_2.a(d0.l_2.a, verticalAlignment, composer, 0)
            val rowKeyHash = composer.P
            val rowLocals = composer.o()
            val rowMaterialized = I0.a_2.d(rowModifier, composer)
            val nodeFactory = h1.i_2.b
            // hasApplier is computed once and reused for the column and badge box, since
            // composer.a is checked against the same type for each node.
            val hasApplier = composer.a is w0.f_2
            if (!hasApplier) {
                w0.e_2.N()
            }
            composer.c0()
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = h1.i_2.f
            w0.e_2.a0(setMeasurePolicy, rowPolicy, composer)
            val setLocals = h1.i_2.e
            w0.e_2.a0(setLocals, rowLocals, composer)
            val setKeyHash = h1.i_2.i
            // The key-hash step runs when composer.O is set or composer.M() differs from the hash
            // read before the node opened.
            if (composer.O || composer.M() != rowKeyHash) {
                K1.c_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = h1.i_2.c
            w0.e_2.a0(setModifier, rowMaterialized, composer)

            // Image, or a placeholder in inspection mode
            val imageSize = couponImageSize
            val imageModifier = androidx.compose.foundation.layout.d_2.j(modifier, imageSize)
                .h(VerticalAlignElement(verticalAlignment))
            // The Boolean read from i1.y0_2.a picks the branch; each branch opens and ends its own
            // Y/t(false) group, so the group count matches either way.
            if (composer.m(i1.y0_2.a) as Boolean) {
                composer.Y(-599366001)
                CouponComponents.imagePlaceholder(imageModifier, 0, null, null, composer, 0, 14)
                composer.t(false)
            } else {
                composer.Y(-599261748)
                composer.Y(-1958990013)
                val url = imageUrl
                val urlChanged = composer.h(url)
                var image = composer.M()
                // ImageSource is rebuilt only when imageUrl changed or the slot equals w0.m_2.a,
                // and is saved with composer.i0; the nested Y(-1958990013) group ends right after,
                // before the image call.
                if (urlChanged || image == w0.m_2.a) {
                    image = ImageSource(url, null, 6)
                    composer.i0(image)
                }
                // The cast assumes the slot holds an ImageSource; any other stored type throws
                // ClassCastException.
                val imageSource = image as ImageSource
                composer.t(false)
                N9.x_2.m(
                    imageSource, null, imageModifier, null, null, 0f, 0L, I0.b_2.X, null, null,
                    composer, 12582960, 888
                )
                composer.t(false)
            }

            // Column
            val fillWidth = androidx.compose.foundation.layout.d_2.a
            // The column modifier starts from fillWidth and reuses imageSize and padding from the
            // row.
            val columnModifier = androidx.compose.foundation.layout.a_2.q(
                androidx.compose.foundation.layout.d_2.e(fillWidth, imageSize, 0f, 2),
                padding, 0f, 0f, 0f, 14
            )
            val columnPolicy = d0.w_2.a(d0.l_2.c, I0.b_2.d0, composer, 6)
            val columnKeyHash = composer.P
            val columnLocals = composer.o()
            val columnMaterialized = I0.a_2.d(columnModifier, composer)
            if (!hasApplier) {
                w0.e_2.N()
            }
            composer.c0()
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.l0()
            }
            w0.e_2.a0(setMeasurePolicy, columnPolicy, composer)
            w0.e_2.a0(setLocals, columnLocals, composer)
            if (composer.O || composer.M() != columnKeyHash) {
                K1.c_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            w0.e_2.a0(setModifier, columnMaterialized, composer)

            // The Y/t(false) pair sits outside the null check, so the group stays balanced whether
            // or not the badge is drawn.
            composer.Y(-1782842874)
            val subtitleText = subtitle
            val color = textColor
            // Only null hides the badge: an empty subtitle still draws the background box, with
            // empty text.
            if (subtitleText != null) {
                val badgeModifier = androidx.compose.foundation.a_2.b(
                    N9.x_2.z(modifier, k0.f_2.a),
                    backgroundColor,
                    P0.N_2.a
                )
                val boxPolicy = d0.q_2.e(I0.b_2.a, false)
                val boxKeyHash = composer.P
                val boxLocals = composer.o()
                val boxMaterialized = I0.a_2.d(badgeModifier, composer)
                if (!hasApplier) {
                    w0.e_2.N()
                }
                composer.c0()
                if (composer.O) {
                    composer.n(nodeFactory)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(setMeasurePolicy, boxPolicy, composer)
                w0.e_2.a0(setLocals, boxLocals, composer)
                if (composer.O || composer.M() != boxKeyHash) {
                    K1.c_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                w0.e_2.a0(setModifier, boxMaterialized, composer)
                val subtitleModifier = androidx.compose.foundation.layout.a_2.o(modifier, spacing, 0f, 2)
                // Subtitle, title and the optional lines read different fields (a, e, k_2) of the
                // same t0.q2 value read from t0.r2_2.a.
                val subtitleStyle = (composer.m(t0.r2_2.a) as t0.q2).a
                // Without textColor the subtitle uses P0.t_2.f, the title paletteColor5 and the
                // four lower lines paletteColor17.
                t0.j2_2.b(
                    subtitleText, subtitleModifier, if (color == null) P0.t_2.f else color.a,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, subtitleStyle, composer, 0, 0, 65528
                )
                // Pairs with the badge box's c0 above.
                composer.t(true)
            }
            composer.t(false)

            val titleModifier = androidx.compose.foundation.layout.a_2.q(fillWidth, 0f, spacing, 0f, 0f, 13)
            val typography = t0.r2_2.a
            val titleStyle = (composer.m(typography) as t0.q2).e
            val titleColor = if (color != null) color.a else AppColors.paletteColor5
            t0.j2_2.b(
                title, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                null, titleStyle, composer, 0, 3120, 55288
            )

            composer.Y(-1782799389)
            val descriptionText = description
            // isNullOrBlank skips null, empty and whitespace-only text such as "  ". The same rule
            // guards footnote, expiryNote and termsNote, each in its own Y/t(false) group.
            if (!descriptionText.isNullOrBlank()) {
                val lineModifier = androidx.compose.foundation.layout.a_2.q(fillWidth, 0f, 2f, 0f, 0f, 13)
                val lineStyle = (composer.m(typography) as t0.q2).k_2
                t0.j2_2.b(
                    descriptionText, lineModifier, if (color != null) color.a else AppColors.paletteColor17,
                    0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, lineStyle, composer, 48, 3120, 55288
                )
            }
            composer.t(false)

            composer.Y(-1782780845)
            val footnoteText = footnote
            if (!footnoteText.isNullOrBlank()) {
                val lineModifier = androidx.compose.foundation.layout.a_2.q(fillWidth, 0f, 2f, 0f, 0f, 13)
                val lineStyle = (composer.m(typography) as t0.q2).k_2
                t0.j2_2.b(
                    footnoteText, lineModifier, if (color != null) color.a else AppColors.paletteColor17,
                    0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, lineStyle, composer, 48, 3120, 55288
                )
            }
            composer.t(false)

            composer.Y(-1782761823)
            val expiryNoteText = expiryNote
            if (!expiryNoteText.isNullOrBlank()) {
                val lineModifier = androidx.compose.foundation.layout.a_2.q(fillWidth, 0f, 2f, 0f, 0f, 13)
                val lineStyle = (composer.m(typography) as t0.q2).k_2
                t0.j2_2.b(
                    expiryNoteText, lineModifier, if (color != null) color.a else AppColors.paletteColor17,
                    0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, lineStyle, composer, 48, 3120, 55288
                )
            }
            composer.t(false)

            composer.Y(-1782743357)
            val termsNoteText = termsNote
            if (!termsNoteText.isNullOrBlank()) {
                val lineModifier = androidx.compose.foundation.layout.a_2.q(fillWidth, 0f, 2f, 0f, 0f, 13)
                val lineStyle = (composer.m(typography) as t0.q2).k_2
                t0.j2_2.b(
                    termsNoteText, lineModifier, if (color != null) color.a else AppColors.paletteColor17,
                    0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, lineStyle, composer, 48, 3120, 55288
                )
            }
            composer.t(false)

            val iconModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0f, spacing, 0f, 0f, 13)
            // The icon is the column's last child, placed after every optional line.
            CouponComponents.couponIcon(iconResId, iconModifier, composer, 0, 0)
            // These two must stay in this order, column first and then row, matching the two c0
            // calls in reverse.
            composer.t(true)
            composer.t(true)
        }
    }
}
