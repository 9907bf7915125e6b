/*
 * Dispatches one two-argument invoke to one of several bodies chosen by the selector a, each
 * reading its captured values from b and c. Most bodies treat p1 as a composer and p2 as an int of
 * change flags, and run only composer.R() when the low two bits equal 2 and composer.C() is true.
 * The other bodies take two floats, a pointer change plus an offset, a layout scope plus
 * constraints, or a scope plus a list index. Body 7 builds a nested p_2 with selector 6, so body 6
 * is reached through it. Any selector outside 0 to 21 falls to the final float body.
 */
package G1

import a0.O_2
import a0.d1_2
import a0.m0_2
import d0.a0_2
import d0.c0_2
import d0.i0_2
import f1.S_2
import f1.T_2
import f1.j0_2
import g0.J_2
import g0.K_2
import g0.L_2
import g0.M_2
import g0.h0_2
import kotlin.jvm.internal.Ref
import p0.U_2
import p0.W_2
import q0.X_2
import q0.Y_2
import t0.M0_2
import t0.U0_2
import t0.f1_2
import t0.j2_2
import t0.q2
import t0.s1_2
import w0.R0_2
import w0.V_2

/**
 * Merged bodies of several composable and callback lambdas. [a] selects the
 * body; [b] and [c] hold the values that body captured.
 */
class p_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the selector-19 body. The arguments are stored swapped, colors in b and state in c,
     * which matches the casts that body makes.
     */
    constructor(state: R0_2, colors: M0_2) : this(19, colors, state)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (a) {
    0 -> {
        val composer = p1 as w0.p_2
        // The low two bits of p2 decide skipping. For p2 = 6, 6 and 3 is 2, so if C() also returns
        // true only R() runs. For p2 = 1 the result is 1 and the body always runs. The same test
        // opens every composer body below.
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            val modifier = o1.l_2.a(I0.m_2.a, false, d_2.e)
            val popupLayout = b as D_2
            val changed = composer.j(popupLayout)
            var onPositioned = composer.M()
            // The remembered slot is rebuilt only when j reports that popupLayout changed or the
            // slot still holds the w0.m_2.a sentinel. Otherwise the callback stored by i0 on an
            // earlier pass is reused, so m_2 is not reallocated on each pass.
            if (changed || onPositioned === w0.m_2.a) {
                onPositioned = m_2(popupLayout, 1)
                composer.i0(onPositioned)
            }
            // The second argument is 1.0 when the popup layout can calculate its position and 0.0
            // otherwise, and it is applied after the positioned callback is attached.
            val popupModifier = J6.c_2.v(
                androidx.compose.ui.layout.a_2.e(modifier, onPositioned as (Any?) -> Any?),
                if (popupLayout.getCanCalculatePosition()) 1.0f else 0.0f
            )
            // The content lambda wraps c with selector 2 of e_2 and is grouped under a fixed
            // integer key.
            val content = E0.j_2.c(606497925, e_2(c as V_2, 2), composer)
            val measurePolicy = g_2.c
            // The hash, the local map and the materialized modifier are read before the node is
            // opened, because the writes below compare against these values and store them.
            val compoundKeyHash = composer.P
            val localMap = composer.o()
            val materialized = I0.a_2.d(popupModifier, composer)
            val factory = h1.i_2.b
            // The node is emitted only when composer.a is a w0.f_2. Any other value calls
            // w0.e_2.N() and then throws NullPointerException, so this body cannot complete
            // without it.
            if (composer.a is w0.f_2) {
                composer.c0()
                // O chooses between creating the node with the factory and reusing it through
                // l0(). The setters after this branch run in both cases.
                if (composer.O) {
                    composer.n(factory)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(h1.i_2.f, measurePolicy, composer)
                w0.e_2.a0(h1.i_2.e, localMap, composer)
                val setCompoundHash = h1.i_2.i
                // The compound hash is rewritten only when O is set or the slot returned by M()
                // differs from it, so a reused node with an unchanged hash skips the write.
                if (composer.O || composer.M() != compoundKeyHash) {
                    K1.c_2.r(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
                }
                w0.e_2.a0(h1.i_2.c, materialized, composer)
                l0.P_2.k(6, content, composer, true)
            } else {
                w0.e_2.N()
                throw NullPointerException()
            }
        }
        Unit
    }
    1 -> {
        // Both floats are forwarded to b, but only the first is kept in the shared FloatRef c,
        // which outlives this call.
        val value = (p1 as Number).toFloat()
        val newValue = (p2 as Number).toFloat()
        (b as a0.u_2).a(value, newValue)
        (c as Ref.FloatRef).element = value
        Unit
    }
    2 -> {
        val change = p1 as b1.q_2
        // Only the raw value of the offset is kept, and it is rewrapped in O_2 below.
        val raw = (p2 as O0.c_2).a
        C6.f_2.z(b as c1.c_2, change)
        val state = c as m0_2
        // When state.k0 is null nothing is sent, and only the z call above has any effect.
        state.k0?.let {
            it.n(O_2(raw))
        }
        Unit
    }
    3 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            // Runs the content held in b's field b0, with c as its first argument and 0 as its
            // flags.
            val content = (b as c3.o_2).b0
            content.invoke(c as b3.m_2, composer, 0)
        }
        Unit
    }
    4 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            F7.k.v(b as F0.m_2, c as E0.i_2, composer, 0)
        }
        Unit
    }
    5 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            val entry = b as b3.m_2
            // The destination comes from the entry's own field b, so an entry holding another type
            // throws ClassCastException.
            val destination = entry.b as c3.h
            destination.Z.h(c as W.j_2, entry, composer, 0)
        }
        Unit
    }
    6 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            (b as (Any?, Any?, Any?) -> Any?).invoke(
                c as androidx.compose.foundation.layout.c_2,
                composer,
                0
            )
        }
        Unit
    }
    7 -> {
        val scope = p1 as j0_2
        val raw = (p2 as C1.a_2).a
        // Builds a measure body in which the raw constraints and the layout scope are wrapped
        // together, so the content lambda from c can read them.
        val constraintsScope = androidx.compose.foundation.layout.c_2(raw, scope)
        // Wraps c in a selector-6 p_2. Body 6 invokes c with constraintsScope as its first
        // argument, so the content sees the current constraints.
        val content = p_2(6, c as E0.i_2, constraintsScope)
        // The measurables produced under key Unit are handed to b together with the raw
        // constraints, and the result of b.h is returned instead of Unit.
        val measurables = scope.v(Unit, E0.i_2(-1945019079, content, true))
        (b as S_2).h(scope, measurables, raw)
    }
    8 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            // The Boolean read from b's state decides the group shape. When it is true, c runs
            // inside group Y; when it is false, p receives the value returned by i. Both paths
            // close with t(false) and w().
            val v = (b as f1.B_2).f.getValue() as Boolean
            composer.b0(v)
            val cached = composer.i(v)
            composer.Y(-869707859)
            if (v) (c as (Any?, Any?) -> Any?).invoke(composer, 0) else composer.p(cached)
            composer.t(false)
            composer.w()
        }
        Unit
    }
    9 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            val provider = b as L_2
            val payload = provider.b.invoke() as M_2
            val mapping = c as K_2
            // mapping.c caches the last index where key was found. It is reused only while it lies
            // inside the payload and that position still holds key.
            var match = mapping.c
            val payloadCount = payload.c()
            val key = mapping.a
            // For example, with a cached index of 3 and a payload count of 3, 3 >= 3 forces a
            // fresh search through payload.b. A result of -1 leaves the cache untouched, so a
            // later pass searches again.
            if (match >= payloadCount || payload.a(match) != key) {
                match = payload.b(key)
                if (match != -1) {
                    mapping.c = match
                }
            }
            val found = match != -1
            composer.b0(found)
            val cached = composer.i(found)
            composer.Y(-869707859)
            // J_2.d runs in its own group only when the key was found. A missing key emits nothing
            // from it.
            if (found) {
                composer.Y(-2120167269)
                J_2.d(payload, provider.a, match, mapping.a, composer, 0)
                composer.t(false)
            } else {
                composer.p(cached)
            }
            composer.t(false)
            composer.w()
            val mappingChanged = composer.j(mapping)
            var onDispose = composer.M()
            // The disposal callback is remembered per mapping and registered under key through
            // w0.e_2.c.
            if (mappingChanged || onDispose === w0.m_2.a) {
                onDispose = d1_2(mapping, 8)
                composer.i0(onDispose)
            }
            w0.e_2.c(key, onDispose as (Any?) -> Any?, composer)
        }
        Unit
    }
    10 -> {
        val scope = p1 as j0_2
        val value_c = (p2 as C1.a_2).a
        // Wraps the provider b and the measure scope in g0.P_2, rewraps the raw constraints, and
        // returns the result of c cast to T_2. A result of any other type throws
        // ClassCastException.
        val statefulScope = g0.P_2(b as L_2, scope)
        val constraints_c = C1.a_2(value_c)
        val measurable = (c as (Any?, Any?) -> Any?).invoke(statefulScope, constraints_c)
        measurable as T_2
    }
    11 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            val saveableStateHolder = A6.a_2.T(composer)
            val ref = b as h0_2
            ref.b.setValue(saveableStateHolder)
            (c as (Any?, Any?, Any?) -> Any?).invoke(ref, composer, 0)
        }
        Unit
    }
    12 -> {
        val scope = p1 as f0.v_2
        val index = (p2 as Number).toInt()
        // p2 indexes the captured list directly, so an index outside c throws
        // IndexOutOfBoundsException before b is called.
        val item = (c as List<*>)[index]
        // Only field a of b's result is kept, and it is rewrapped in a new f0.d_2.
        val span = ((b as (Any?, Any?) -> Any?).invoke(scope, item) as f0.d_2).a
        f0.d_2(span)
    }
    13 -> {
        val change = p1 as b1.q_2
        val raw = (p2 as O0.c_2).a
        val dragDropState = b as ka.B_2
        // When j() is true, the change is handled by a block launched through ni.H_2.C on c.
        // Otherwise the vertical drag is added to the stored value at once; for example, d() of 10
        // and a dragY of 5 store 15 in m.
        if (dragDropState.j()) {
            val block = ka.o_2(
                b as ka.B_2,
                raw,
                change,
                null
            )
            ni.H_2.C(c as ni.F_2, null, null, block, 3)
        } else {
            val dragY = O0.c_2.f(raw)
            val updated = dragDropState.d() + dragY
            dragDropState.m.setValue(updated)
        }
        Unit
    }
    14 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            (b as (Any?, Any?) -> Any?).invoke(composer, 0)
            // b's content has already run by this point. Handles are drawn only when g() and d()
            // are both true and e() returns a selection whose a and b differ, so a null or
            // collapsed selection draws none.
            val editorState = c as U_2
            if (editorState.g() && editorState.d()) {
                val selection = editorState.e()
                val shouldRender = if (selection == null) false else selection.a != selection.b
                if (shouldRender) {
                    val handles = editorState.e()
                    if (handles != null) {
                        composer.Y(1495564482)
                        // The list gives two passes, first with start true and then with start
                        // false. Each pass draws one handle, and its remembered values are keyed
                        // on that Boolean.
                        val list = listOf(true, false)
                        val size = list.size
                        for (i in 0 until size) {
                            val start = list[i]
                            val observerKeyChanged = composer.i(start)
                            var observerState = composer.M()
                            if (observerKeyChanged || observerState === w0.m_2.a) {
                                observerState = p0.S_2(start, editorState)
                                composer.i0(observerState)
                            }
                            val observer = observerState as l0.m0_2
                            val positionKeyChanged = composer.i(start)
                            var positionState = composer.M()
                            if (positionKeyChanged || positionState === w0.m_2.a) {
                                // The position provider reads editorState through v_2, with 0 on
                                // the start pass and 1 on the other pass.
                                positionState = if (start) {
                                    p0.v_2(editorState, 0)
                                } else {
                                    p0.v_2(editorState, 1)
                                }
                                composer.i0(positionState)
                            }
                            val position = positionState as () -> Any?
                            val handleInfo = if (start) handles.a.a else handles.b.a
                            val offsetProvider = p0.y(position)
                            val observerChanged = composer.j(observer)
                            // The gesture lambda is keyed on the observer, so it is rebuilt only
                            // when the remembered observer changes.
                            var gesture = composer.M()
                            if (observerChanged || gesture === w0.m_2.a) {
                                gesture = p0.u_2(observer, null)
                                composer.i0(gesture)
                            }
                            val handleModifier = b1.y.a(
                                I0.m_2.a,
                                observer,
                                gesture as (Any?, Any?) -> Any?
                            )
                            // Each handle takes its info from handles.a.a on the start pass and
                            // from handles.b.a otherwise. Both passes share handles.c and pass 0L.
                            W_2.d(
                                offsetProvider,
                                start,
                                handleInfo,
                                handles.c,
                                0L,
                                handleModifier,
                                composer,
                                0
                            )
                        }
                        // Closes the group opened by Y before the loop.
                        composer.t(false)
                    }
                }
            }
        }
        Unit
    }
    15 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            val textChange = (b as Y_2).i
            // Passes b's field i and the content c, wrapped with selector 5 of F0.a_2, to X_2.a.
            X_2.a(
                textChange,
                E0.j_2.c(181426554, F0.a_2(c as E0.i_2, 5), composer),
                composer,
                48
            )
        }
        Unit
    }
    16 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            val contentDescription = D.e_2.O(2131755326, composer)
            val startPadding = t0.i_2.a
            val endPadding = t0.i_2.b
            val padded = androidx.compose.foundation.layout.d_2.m(
                b as I0.p_2,
                startPadding,
                0.0f,
                endPadding,
                10
            )
            val descriptionChanged = composer.h(contentDescription)
            var semantics = composer.M()
            // The semantics lambda is rebuilt only when h reports that contentDescription changed
            // or the slot still holds the sentinel.
            if (descriptionChanged || semantics === w0.m_2.a) {
                semantics = P3.y(contentDescription, 5)
                composer.i0(semantics)
            }
            val hierarchical = padded.h(
                o1.l_2.a(I0.m_2.a, false, semantics as (Any?) -> Any?)
            )
            val regionState = d0.q_2.e(I0.b_2.a, true)
            val modifier_r = composer.P
            val anchorFraction = composer.o()
            val composerControllerFactory = I0.a_2.d(
                hierarchical,
                composer
            )
            val imageRequest = h1.i_2.b
            // Emits the node the same way as body 0, but content c runs inside the open node and
            // t(true) follows it.
            if (composer.a is w0.f_2) {
                composer.c0()
                if (composer.O) {
                    composer.n(imageRequest)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(h1.i_2.f, regionState, composer)
                w0.e_2.a0(h1.i_2.e, anchorFraction, composer)
                val modifier = h1.i_2.i
                if (composer.O || composer.M() != modifier_r) {
                    K1.c_2.r(modifier_r, composer, modifier_r, modifier)
                }
                w0.e_2.a0(h1.i_2.c, composerControllerFactory, composer)
                (c as (Any?, Any?) -> Any?).invoke(composer, 0)
                composer.t(true)
            } else {
                w0.e_2.N()
                throw NullPointerException()
            }
        }
        Unit
    }
    17 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            j2_2.a((b as q2).j, c as E0.i_2, composer, 0)
        }
        Unit
    }
    18 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            val fill = androidx.compose.foundation.layout.d_2.a
            val measurePolicy = o1.l_2.a(
                androidx.compose.foundation.layout.d_2.a(
                    I0.a_2.b(
                        fill,
                        W.e_2(b as i0_2, 5)
                    ),
                    Float.NaN,
                    U0_2.a
                ),
                false,
                j0.a_2.a
            )
            // The value passed to the setter at f is produced by a0_2.a from a d0.l_2 value and
            // I0.b_2.b0.
            val label = a0_2.a(
                d0.l_2.g(U0_2.b),
                I0.b_2.b0,
                composer,
                54
            )
            val measurePolicy_r = composer.P
            val anchorFraction = composer.o()
            val composerControllerFactory = I0.a_2.d(
                measurePolicy,
                composer
            )
            val imageRequest = h1.i_2.b
            if (composer.a is w0.f_2) {
                composer.c0()
                if (composer.O) {
                    composer.n(imageRequest)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(h1.i_2.f, label, composer)
                w0.e_2.a0(h1.i_2.e, anchorFraction, composer)
                val setCompoundHash = h1.i_2.i
                if (composer.O || composer.M() != measurePolicy_r) {
                    K1.c_2.r(measurePolicy_r, composer, measurePolicy_r, setCompoundHash)
                }
                w0.e_2.a0(h1.i_2.c, composerControllerFactory, composer)
                // c receives c0_2.a as its scope argument and 6 as its flags while the node is
                // open.
                val rowScope = c0_2.a
                (c as (Any?, Any?, Any?) -> Any?).invoke(rowScope, composer, 6)
                composer.t(true)
            } else {
                w0.e_2.N()
                throw NullPointerException()
            }
        }
        Unit
    }
    19 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            val indicatorModifier = androidx.compose.ui.layout.a_2.c(
                I0.m_2.a,
                "indicator"
            )
            val state = c as R0_2
            // The layer block is keyed on state through h, so a new W.B_2 is created only when
            // state changes or the slot holds the sentinel.
            val stateChanged = composer.h(state)
            var layerBlock = composer.M()
            if (stateChanged || layerBlock === w0.m_2.a) {
                layerBlock = W.B_2(state, 4)
                composer.i0(layerBlock)
            }
            val layered = androidx.compose.ui.graphics.a_2.a(
                indicatorModifier,
                layerBlock as (Any?) -> Any?
            )
            // b's field c is passed, together with the value from f1_2.a, to wrap the layered
            // modifier.
            val color = (b as M0_2).c
            d0.q_2.a(
                androidx.compose.foundation.a_2.b(
                    layered,
                    color,
                    f1_2.a(5, composer)
                ),
                composer,
                0
            )
        }
        Unit
    }
    20 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            // c may be stored as null, but the !! below throws NullPointerException if it is null
            // when this body runs.
            val scope = c as s1_2?
            (b as (Any?, Any?, Any?) -> Any?).invoke(scope!!, composer, 0)
        }
        Unit
    }
    21 -> {
        val composer = p1 as w0.p_2
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.C()) {
            composer.R()
        } else {
            (b as (Any?, Any?, Any?) -> Any?).invoke(c as List<*>, composer, 0)
        }
        Unit
    }
    else -> {
        // Works like body 1, but both floats are written into b's swipe state at j and k_2, and
        // the first float is kept in FloatRef c.
        val value = (p1 as Number).toFloat()
        val newValue = (p2 as Number).toFloat()
        val swipeState = (b as u0.n_2).a
        swipeState.j.j(value)
        swipeState.k_2.j(newValue)
        (c as Ref.FloatRef).element = value
        Unit
    }
        }
    }
}
