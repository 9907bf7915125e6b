/*
 * Renders a title and message in one of three ways chosen by kind, each behind the same check on
 * obj2 and composer.C(). Kind 0 lays both texts out in a column padded by Dimens.cardSpacing. Kind
 * 1 hands a new kind-0 instance as content to I1_2.a, so the two kinds work together. Other kinds
 * build colored styles from the q2 read through composer.m(r2_2.a) and pass both texts to
 * C6.f_2.o.
 */
package app.ui.screen

import d0.w_2
import d0.y
import q1.G_2
import t0.I1_2
import t0.q2
import t0.r2_2
import texts.Texts
import app.theme.AppColors
import theme.Dimens
import w0.S0_2
import w0.g0_2
import w1.E_2

/**
 * kind is only compared with 0 and 1; every other value, including negatives, takes the styled
 * branch.
 */
class TitledTextContent(val title: String, val message: String, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = obj as w0.p_2
                if (((obj2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val modifierCompanion = I0.m_2.a
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, Dimens.cardSpacing)
                    val measurePolicy: y = w_2.a(d0.l_2.e, I0.b_2.e0, composer, 54)
                    val compositeKeyHash = composer.P
                    val localMap: g0_2 = composer.o()
                    val materializedModifier = I0.a_2.d(paddedModifier, composer)
                    val nodeFactory = h1.i_2.b
                    // Emits the column layout node
                    if (composer.a !is w0.f_2) {
                        w0.e_2.N()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(h1.i_2.f, measurePolicy, composer)
                    w0.e_2.a0(h1.i_2.e, localMap, composer)
                    val setCompositeKeyHash = h1.i_2.i
                    if (composer.O || composer.M() != compositeKeyHash) {
                        K1.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w0.e_2.a0(h1.i_2.c, materializedModifier, composer)
                    Texts.HeadlineText(this.title, null, composer, 0, 2)
                    // Only the top and bottom arguments take Dimens values; the two horizontal
                    // arguments are 0.
                    val messageModifier = androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, Dimens.messageTopSpacing, 0.0f, Dimens.messageBottomSpacing, 5)
                    Texts.BodyText(this.message, messageModifier, composer, 48, 0)
                    E_2.b(null, null, 0.0f, composer, 0, 7)
                    composer.t(true)
                }
                return Unit
            }
            1 -> {
                val composer = obj as w0.p_2
                if (((obj2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    I1_2.a(null, k0.f_2.a(Dimens.cardSpacing), 0L, 0L, 0.0f, 0.0f, null,
                            E0.j_2.c(-1066186086, TitledTextContent(this.title, this.message, 0), composer), composer, 12582912, 125)
                }
                return Unit
            }
            else -> {
                val composer = obj as w0.p_2
                if (((obj2 as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val typographyLocal: S0_2 = r2_2.a
                    // Both styles are built by G_2.a from a q2 field with a color from AppColors:
                    // title from field c, message from field e; every other argument is left at
                    // its default.
                    val titleStyle = G_2.a((composer.m(typographyLocal) as q2).c, AppColors.titleTextColor, 0L, null, null, 0L, null, null, 0, 0L, null, null,
                            16777214)
                    val messageStyle = G_2.a((composer.m(typographyLocal) as q2).e, AppColors.messageTextColor, 0L, null, null, 0L, null, null, 0, 0L, null, null,
                            16777214)
                    // The title and message go in first and third position with null between,
                    // followed by their matching styles.
                    C6.f_2.o(this.title, null, this.message, titleStyle, messageStyle, composer, 0, 2)
                }
                return Unit
            }
        }
    }
}
