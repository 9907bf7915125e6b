/*
 * Renders one of three composable bodies chosen by temporaryComparisonLookups. Each body reads the
 * four captured Any? fields through casts whose types depend on that choice. Case 0 calls C6.f_2.l
 * with a title from ScreenLambda case 0 and a PagerContentLambda body. Case 1 emits a row node
 * holding an image or a J6.c_2.i placeholder, then a box node holding text. Any other value shows
 * a single image. Each case first tests the low two bits of the second argument and composer.C(),
 * and calls only composer.R() when both hold.
 */
package app.itemsheet

import content.PagerContentLambda
import i1.y0_2
import t0.j2_2
import t0.q2
import t0.r2_2

/** Several composable lambdas in one class; [temporaryComparisonLookups] selects the body. */
class ComposeLambda(
    @JvmField val binaryBTree: Any?,
    @JvmField val setMethodCallback: Any?,
    @JvmField val componentInputModel: Any?,
    @JvmField val funNode: Any?,
    @JvmField val temporaryComparisonLookups: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Fixes the selector at 1, so objects built here always take the row branch. There
     * setMethodCallback feeds A6.a_2.V, componentInputModel is the image URL, funNode is the text
     * and binaryBTree is the callback handed to the row modifier.
     */
    constructor(
        setMethodCallback: String,
        componentInputModel: String,
        funNode: String,
        binaryBTree: () -> Unit,
    ) : this(binaryBTree, setMethodCallback, componentInputModel, funNode, 1)

    /**
     * In every branch, first must be a w0.p_2 composer and second a Number; a fed value of another
     * type throws ClassCastException at its cast before anything is emitted.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (this.temporaryComparisonLookups) {
            0 -> {
                val composer = first as w0.p_2
                // Only the low two bits of second are tested. For example, 6 and 3 is 2, so with
                // composer.C() true the body is skipped, while 7 and 3 is 3 and the body always
                // runs.
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    // pagerState and itemsState go both to the ScreenLambda title (selector 0,
                    // which reads j() + 1 and the image count) and to the PagerContentLambda, so
                    // both lambdas see the same objects.
                    val pagerState = setMethodCallback as h0.D_2
                    val itemsState = componentInputModel as w0.V_2<*>
                    C6.f_2.l(
                        E0.j_2.c(1082729263, ScreenLambda(0, pagerState, itemsState), composer),
                        null, 0L, null,
                        E0.j_2.c(
                            671069699,
                            PagerContentLambda(funNode as Function3<Any?, Any?, Any?, Any?>, itemsState, pagerState, 2),
                            composer,
                        ),
                        binaryBTree as () -> Unit, composer, 24582, 14,
                    )
                }
            }

            1 -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    val modifierCompanion = I0.m_2.a
                    // When A6.a_2.V returns null, P0.t_2.f is used for the background instead of
                    // the value built from 0.08f and tint.a.
                    val tint = A6.a_2.V(setMethodCallback as String)
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.foundation.a_2.b(
                                modifierCompanion,
                                if (tint != null) P0.t_2.b(0.08f, tint.a) else P0.t_2.f,
                                P0.N_2.a,
                            ),
                            false, null, binaryBTree as () -> Unit, 7,
                        ),
                        Wc.b_2.c,
                    )
                    // The row's policy, key hash, local map and materialized modifier are all read
                    // before the node is opened, because the setters after it apply these values
                    // to the node.
                    val rowPolicy = d0.w_2.a(d0.l_2.g, I0.b_2.e0, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.o()
                    val rowMaterialized = I0.a_2.d(rowModifier, composer)
                    val constructor = h1.i_2.b
                    // applierValid is computed once and checked before both the row node and the
                    // box node; when composer.a is not a w0.f_2, w0.e_2.N() runs first.
                    val applierValid = composer.a is w0.f_2<*>
                    // Emit the row layout node
                    if (!applierValid) {
                        w0.e_2.N()
                    }
                    composer.c0()
                    // composer.O chooses between composer.n(constructor) and composer.l0(); the
                    // same flag also forces the key-hash update below.
                    if (composer.O) {
                        composer.n(constructor)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = h1.i_2.f
                    w0.e_2.a0(setMeasurePolicy, rowPolicy, composer)
                    val setLocalMap = h1.i_2.e
                    w0.e_2.a0(setLocalMap, rowLocalMap, composer)
                    val setKeyHash = h1.i_2.i
                    // The key hash goes through K1.c_2.r only when composer.O is true or
                    // composer.M() differs from rowKeyHash, so an unchanged hash skips the call.
                    if (composer.O || composer.M() != rowKeyHash) {
                        K1.c_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = h1.i_2.c
                    w0.e_2.a0(setModifier, rowMaterialized, composer)
                    // The Boolean read for y0_2.a chooses between the J6.c_2.i placeholder and the
                    // URL image. Each branch opens its own Y group and closes it with t(false)
                    // before the box is emitted.
                    if (composer.m(y0_2.a) as Boolean) {
                        composer.Y(-2123624778)
                        J6.c_2.i(null, 0, null, null, composer, 0, 15)
                        composer.t(false)
                    } else {
                        composer.Y(-2123549293)
                        val paddingEnd = Wc.b_2.b
                        val imageModifier = androidx.compose.foundation.layout.a_2.e(
                            androidx.compose.foundation.layout.a_2.q(modifierCompanion, paddingEnd, 0.0f, paddingEnd, 0.0f, 10),
                            1.25f,
                        )
                        composer.Y(1178431387)
                        val imageUrl = componentInputModel as String
                        // A new xc.g_2 is built and passed to composer.i0 only when composer.h
                        // reports that imageUrl changed or composer.M() returns the w0.m_2.a
                        // marker. Otherwise the object read from composer.M() is reused.
                        val urlChanged = composer.h(imageUrl)
                        var image = composer.M()
                        if (urlChanged || image === w0.m_2.a) {
                            image = xc.g_2(imageUrl, null, 6)
                            composer.i0(image)
                        }
                        composer.t(false)
                        N9.x_2.m(
                            image as xc.g_2, null, imageModifier, null, null, 0.0f, 0L, null, null, null,
                            composer, 48, 1016,
                        )
                        // Closes the outer Y(-2123549293) group; the inner Y(1178431387) group was
                        // already closed just after the image lookup.
                        composer.t(false)
                    }
                    val boxModifier = d0.z_2.c(modifierCompanion, 1.0f)
                    val boxPolicy = d0.q_2.e(I0.b_2.e, false)
                    val boxKeyHash = composer.P
                    val boxLocalMap = composer.o()
                    val boxMaterialized = I0.a_2.d(boxModifier, composer)
                    // Emit the box layout node holding the text
                    if (!applierValid) {
                        w0.e_2.N()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.n(constructor)
                    } else {
                        composer.l0()
                    }
                    w0.e_2.a0(setMeasurePolicy, boxPolicy, composer)
                    w0.e_2.a0(setLocalMap, boxLocalMap, composer)
                    if (composer.O || composer.M() != boxKeyHash) {
                        K1.c_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    w0.e_2.a0(setModifier, boxMaterialized, composer)
                    val textStyle = (composer.m(r2_2.a) as q2).k_2
                    val textColor = Wc.c_2.e
                    val textAlign = B1.i_2(3)
                    j2_2.b(
                        funNode as String, null, textColor, 0L, null, null, null, 0L, null, textAlign, 0L, 2, false,
                        2, 0, null, textStyle, composer, 0, 3120, 54778,
                    )
                    // The two t(true) calls close the box and then the row, matching the two c0()
                    // openings in reverse order.
                    composer.t(true)
                    composer.t(true)
                }
            }

            else -> {
                val composer = first as w0.p_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.R()
                } else {
                    // In this branch binaryBTree and setMethodCallback are a W.i0_2 and a W.t_2,
                    // not a callback and a string. They are passed with the full-size modifier to
                    // F7.k.Z.
                    val modifier = F7.k.Z(
                        androidx.compose.foundation.layout.a_2.e(I0.m_2.a, 1.0f)
                            .h(androidx.compose.foundation.layout.d_2.c),
                        binaryBTree as W.i0_2, setMethodCallback as W.t_2, composer,
                    )
                    composer.Y(2090777152)
                    val imageUrl = componentInputModel as String
                    val urlChanged = composer.h(imageUrl)
                    var image = composer.M()
                    if (urlChanged || image === w0.m_2.a) {
                        image = xc.g_2(imageUrl, null, 6)
                        composer.i0(image)
                    }
                    composer.t(false)
                    // Unlike case 1, funNode is passed as the fifth argument of N9.x_2.m, where
                    // case 1 passes null, and the last flag argument is 1000 instead of 1016.
                    N9.x_2.m(
                        image as xc.g_2, null, modifier, null, funNode as String, 0.0f, 0L, null, null, null,
                        composer, 48, 1000,
                    )
                }
            }
        }
    }
}
