/*
 * Implements one one-argument function object whose behaviour is picked by an integer case index
 * fixed at construction, with two captured values whose types depend on that case. Each call to
 * invoke casts the argument and the captured values to the types its case expects. It then either
 * performs side effects and returns Unit, or returns a computed value such as a Boolean, a list, a
 * back-stack entry or an empty string. Cases 4, 5, 8, 10, 11, 22 and 25 end by delegating to
 * Bc.c_2 with their own integer selector and the captured values. The cases share no state with
 * each other beyond what the captured objects hold.
 */
package app.callbacks

import G2.i0_2
import android.app.Activity
import android.content.Context
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import app.callbacks.c_2
import app.callbacks.q_2
import app.callbacks.v_2
import b3.H_2
import b3.I_2
import b3.N_2
import d0.j0_2
import d2.T_2
import f1.a0_2
import f1.b0_2
import g0.h0_2
import i1.O_2
import i1.P_2
import i1.X_2
import i1.Z_2
import i1.m0_2
import i1.q1_2
import i1.r1_2
import i1.w0_2
import l0.c0_2
import ni.K_2
import p0.U_2
import screens.DestinationContent
import screens.DestinationSingletons
import w0.R0_2
import w0.V_2
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * One-argument callback; [caseIndex] selects the behaviour and decides how
 * [firstCaptured] and [secondCaptured] are interpreted.
 */
class DispatchLambda(val caseIndex: Int, val firstCaptured: Any?, val secondCaptured: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * A wrong type for a case's argument or captured values fails with ClassCastException at the
     * cast, because no case checks types before casting.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // The index is read on every call, so one instance runs the same case each time; any index
        // above 28, or a negative one, falls into the final menu-building branch.
        return when (caseIndex) {
            0 -> {
                val event = argument as MotionEvent
                val actionMasked = event.actionMasked
                val filter = secondCaptured as v_2
                // Only the down action records whether the handler consumed the event; every other
                // action forwards the event and ignores the handler's result.
                if (actionMasked == 0) {
                    val onTouchEvent = filter.a
                    // 2 when the handler consumed the down event, 3 otherwise
                    val state = if (onTouchEvent.invoke(event) as Boolean) 2 else 3
                    (firstCaptured as B7.n_2).b = state
                } else {
                    filter.a.invoke(event)
                }
                Unit
            }
            1 -> {
                val builder = argument as I_2
                val options = builder.a
                // These four fields are reset on each call before anything else, so a destination
                // that is not a B_2 still leaves the options cleared.
                options.h_2 = 0
                options.i = 0
                options.j = -1
                options.k = -1
                val destination = firstCaptured as b3.y
                if (destination is b3.B_2) {
                    val iterator = Zi.d_2.C(destination).iterator()
                    // Walks the sequence from C(destination) until an element equals the
                    // destination of the controller's last back-stack entry. Reaching the end
                    // instead sets builder.d and a popUpTo whose b is true, then copies its a and
                    // b onto the builder. With an empty back stack the compared value is null and
                    // the non-null elements never match, so the walk runs to the end.
                    while (true) {
                        val hasNext = iterator.hasNext()
                        val controller = secondCaptured as b3.E_2
                        if (!hasNext) {
                            builder.d = Zi.l_2.B(controller.h()).i
                            builder.e = false
                            val popUpTo = c_2()
                            popUpTo.b = true
                            builder.e = popUpTo.a
                            builder.f = popUpTo.b
                            break
                        }
                        val hierarchyDestination = iterator.next() as b3.y
                        val lastEntry = controller.g.p() as b3.m_2?
                        val currentDestination = lastEntry?.b
                        if (hierarchyDestination == currentDestination?.b) {
                            break
                        }
                    }
                }
                Unit
            }
            2 -> {
                val backStackEntry = argument as b3.m_2
                val destination = backStackEntry.b as? b3.y
                // The result is null when the entry's destination is not a y or the navigator
                // returns null. It is the same entry when the navigator keeps the destination.
                // Otherwise it is a new entry built by Pb.e_2.l for the returned destination, with
                // arguments re-derived through its g.
                var result: b3.m_2? = null
                if (destination != null) {
                    val arguments = backStackEntry.b()
                    val navOptions = secondCaptured as H_2
                    val navigator = firstCaptured as N_2
                    val navigated = navigator.c(destination, arguments, navOptions)
                    if (navigated != null) {
                        if (navigated == destination) {
                            result = backStackEntry
                        } else {
                            val state = navigator.b()
                            val newArguments = navigated.g(backStackEntry.b())
                            val controller = state.h
                            result = Pb.e_2.l(controller.a_3, navigated, newArguments, controller.i(), controller.p)
                        }
                    }
                }
                result
            }
            3 -> {
                val controller = firstCaptured as b3.E_2
                val owner = secondCaptured as androidx.lifecycle.t_2
                // The observer is removed from the previous owner's lifecycle before being added
                // to the new one, so it is not left on the old owner; a repeated call with the
                // same owner changes nothing.
                if (owner != controller.o) {
                    val previousOwner = controller.o
                    val observer = controller.s
                    if (previousOwner != null) {
                        previousOwner.l()?.n(observer)
                    }
                    controller.o = owner
                    owner.l().a(observer)
                }
                Lg.b_2(2)
            }
            4 -> Bc.c_2(6, firstCaptured as R0_2, secondCaptured as c3.i_2)
            5 -> {
                val insets = firstCaptured as j0_2
                val count = insets.t
                val view = secondCaptured as View
                // insets.t counts attachments for this view. Only the call that finds 0 installs
                // the listener and requests insets, and only when the view is already attached.
                // Each call increments the count before delegating with selector 7.
                if (count == 0) {
                    val listener = insets.u
                    d2.G_2.u(view, listener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    T_2.o(view, listener)
                }
                insets.t++
                Bc.c_2(7, insets, view)
            }
            6 -> {
                // Keys start at interval.b and rise by one per item, while offset accumulates
                // spans. With interval.b = 5 and spans 2 and 3, the result is (5, constraints from
                // a(0, 2)) followed by (6, constraints from a(2, 3)).
                val index = (argument as Number).toInt()
                val interval = (firstCaptured as Wi.e_2).c(index)
                val items: List<*> = interval.a
                val result = ArrayList<Any?>(items.size)
                val size = items.size
                var itemIndex = interval.b
                var offset = 0
                for (position in 0 until size) {
                    val span = (items[position] as f0.d_2).a.toInt()
                    val key: Int = itemIndex
                    val constraints = (secondCaptured as P.e_2).a(offset, span)
                    result.add(Pair(key, C1.a_2(constraints)))
                    itemIndex++
                    offset += span
                }
                result
            }
            7 -> {
                val error = argument as Throwable?
                val completer = firstCaptured as H1.h
                // A CancellationException marks d true and clears a, b and c only when the stored
                // future's cancel(true) succeeds. Any other error goes to b(error), and a null
                // error means success, passing K_2.j() to a.
                if (error != null) {
                    if (error is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.b(error)
                    }
                } else {
                    completer.a((secondCaptured as K_2).j())
                }
                Unit
            }
            8 -> {
                val holder = firstCaptured as h0_2
                val collection = holder.c as MutableCollection<Any?>
                val value = secondCaptured
                // The captured value is removed before delegating, so the collection no longer
                // holds it when Bc.c_2 runs with selector 8.
                collection.remove(value)
                Bc.c_2(8, holder, value)
            }
            9 -> {
                val navGraphBuilder = argument as b3.C_2
                val controller = firstCaptured as C.E_2
                val activity = secondCaptured as Activity
                // Routes are added in this order under fixed string names. PinCode, QuickConnect
                // and Error share one content class distinguished by its third argument 0, 1 and
                // 2. Status uses a shared instance, and Unknown takes content built from the
                // activity alone.
                val pinCodeContent = DestinationContent(controller, activity, 0)
                F7.l_2.n(navGraphBuilder, "PinCode", E0.i_2(-940005337, pinCodeContent, true))
                val quickConnectContent = DestinationContent(controller, activity, 1)
                F7.l_2.n(navGraphBuilder, "QuickConnect", E0.i_2(-174861346, quickConnectContent, true))
                F7.l_2.n(navGraphBuilder, "Status", DestinationSingletons.statusContent)
                val errorContent = DestinationContent(controller, activity, 2)
                F7.l_2.n(navGraphBuilder, "Error", E0.i_2(2039522272, errorContent, true))
                val unknownContent = W.e_2(activity, 7)
                F7.l_2.n(navGraphBuilder, "Unknown", E0.i_2(999230433, unknownContent, true))
                Unit
            }
            10 -> {
                val context = firstCaptured as Context
                val applicationContext = context.applicationContext
                val callbacks = secondCaptured as O_2
                // Registration goes on the application context rather than the given one, while
                // Bc.c_2 with selector 9 receives the original context and the callbacks.
                applicationContext.registerComponentCallbacks(callbacks)
                Bc.c_2(9, context, callbacks)
            }
            11 -> {
                val context = firstCaptured as Context
                val applicationContext = context.applicationContext
                val callbacks = secondCaptured as P_2
                // As in case 10, but with P_2 callbacks and selector 10.
                applicationContext.registerComponentCallbacks(callbacks)
                Bc.c_2(10, context, callbacks)
            }
            12 -> {
                val session = firstCaptured as w0_2
                // Setting e, handing any pending inputConnection to connection.a and clearing both
                // references all happen under session.c, so they are seen together. The call on
                // the second captured value runs after the lock is released.
                synchronized(session.c) {
                    session.e = true
                    val connection = session.d
                    if (connection != null) {
                        val inputConnection = connection.b
                        if (inputConnection != null) {
                            connection.a(inputConnection)
                            connection.b = null
                        }
                    }
                    session.d = null
                }
                (secondCaptured as i1.T_2).b.a.d()
                Unit
            }
            13 -> {
                val clock = firstCaptured as X_2
                val callback = secondCaptured as Choreographer.FrameCallback
                // Removal from clock.i happens while holding clock.e, so it does not interleave
                // with other code that locks the same object.
                synchronized(clock.e) {
                    clock.i.remove(callback)
                }
                Unit
            }
            14 -> {
                ((firstCaptured as Z_2).b as Choreographer).removeFrameCallback(secondCaptured as Choreographer.FrameCallback)
                Unit
            }
            15 -> {
                val owner = argument as i1.k
                val composition = firstCaptured as r1_2
                // Nothing happens once composition.c is set. The first call stores the lifecycle
                // and registers the composition as its observer. Later calls push new content only
                // when the lifecycle state is at least CREATED. In every case e holds the newest
                // content.
                if (!composition.c) {
                    val lifecycle = owner.a.l()
                    val content = secondCaptured as Vh.f_2
                    composition.e = content
                    if (composition.d == null) {
                        composition.d = lifecycle
                        lifecycle.a(composition)
                    } else if (lifecycle.j().compareTo(androidx.lifecycle.o_2.CREATED) >= 0) {
                        val wrapped = q1_2(composition, content, 1)
                        val composable = E0.i_2(-2000640158, wrapped, true)
                        composition.b.a(composable)
                    }
                }
                Unit
            }
            16 -> {
                val placementScope = argument as a0_2
                val state = secondCaptured as ka.B_2
                // offset.value packs two 32-bit integers into one long: the high half is
                // subtracted from x and the low half from the second coordinate. For
                // 0x0000000A00000014 the shifts give 10 and 20, so left = x - 10 and top =
                // A0(state.g()) - 20. The n value is then added to top to give the placed y.
                val x = Xh.a_2.A0(state.f())
                val offset = state.l
                val left = x - ((offset.value as C1.h).a shr 32).toInt()
                val top = Xh.a_2.A0(state.g()) - ((offset.value as C1.h).a and 0xffffffffL).toInt()
                val y = Xh.a_2.A0((state.n.value as Number).toFloat()) + top
                a0_2.k(placementScope, firstCaptured as b0_2, left, y, null, 12)
                Unit
            }
            17 -> {
                val position = (argument as O0.c_2).a
                val block = ka.h(secondCaptured as ka.B_2, position, null)
                ni.H_2.C(firstCaptured as ni.F_2, null, null, block, 3)
                Unit
            }
            18 -> {
                val value = argument as w1.D_2
                // The comparison uses equals against the captured value, so the callback fires
                // only for a different value; a null captured value always differs from the
                // non-null argument.
                if ((firstCaptured as w1.D_2?) != value) {
                    (secondCaptured as Function1<Any?, Any?>).invoke(value)
                }
                Unit
            }
            19 -> {
                val keyEvent = (argument as Z0.b_2).a
                var handled = false
                // Returns true and calls g(null) only when all three checks pass: a() reports
                // Selection, the key code is 4 and A6.a_2.B matches 1. Otherwise the event is
                // reported as unhandled.
                if ((firstCaptured as l0.b0_2).a() == l0.O_2.Selection && keyEvent.keyCode == 4 && A6.a_2.B(Z0.c_2.z0(keyEvent), 1)) {
                    (secondCaptured as p0.h0_2).g(null)
                    handled = true
                }
                handled
            }
            20 -> {
                val placementScope = argument as a0_2
                val layoutProvider = (secondCaptured as c0_2).a
                val placeables = l0.X_2.m(firstCaptured as List<*>, layoutProvider)
                // A null result from m places nothing, and an item without an offset provider is
                // placed at 0L.
                if (placeables != null) {
                    val size = placeables.size
                    for (index in 0 until size) {
                        val pair = placeables[index] as Pair<*, *>
                        val placeable = pair.first as b0_2
                        val offsetProvider = pair.second as Function0<*>?
                        a0_2.f(placementScope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as C1.h).a else 0L)
                    }
                }
                Unit
            }
            21 -> {
                val keyEvent = (argument as Z0.b_2).a
                val device = keyEvent.device
                var handled = false
                // Every device and source condition must hold before any key is examined. The
                // first l match wins, so later keys are not tested. Directional matches return
                // whatever d reports, while the l(23) branch returns true even when there is no
                // keyboard controller.
                if (device != null && device.supportsSource(513) && !device.isVirtual && A6.a_2.B(Z0.c_2.z0(keyEvent), 2) && keyEvent.source != 257) {
                    val isUp = l0.X_2.l(19, keyEvent)
                    val focusManager = firstCaptured as N0.g_2
                    if (isUp) {
                        handled = (focusManager as androidx.compose.ui.focus.b_2).d(5)
                    } else if (l0.X_2.l(20, keyEvent)) {
                        handled = (focusManager as androidx.compose.ui.focus.b_2).d(6)
                    } else if (l0.X_2.l(21, keyEvent)) {
                        handled = (focusManager as androidx.compose.ui.focus.b_2).d(3)
                    } else if (l0.X_2.l(22, keyEvent)) {
                        handled = (focusManager as androidx.compose.ui.focus.b_2).d(4)
                    } else if (l0.X_2.l(23, keyEvent)) {
                        val keyboardController = (secondCaptured as l0.b0_2).c
                        if (keyboardController != null) {
                            (keyboardController as m0_2).b()
                        }
                        handled = true
                    }
                }
                handled
            }
            22 -> Bc.c_2(11, firstCaptured as V_2, secondCaptured as c0.m_2)
            23 -> {
                val placementScope = argument as a0_2
                val placed = firstCaptured as List<*>?
                if (placed != null) {
                    val size = placed.size
                    for (index in 0 until size) {
                        val pair = placed[index] as Pair<*, *>
                        a0_2.f(placementScope, pair.first as b0_2, (pair.second as C1.h).a)
                    }
                }
                val deferred = secondCaptured as List<*>?
                if (deferred != null) {
                    val size = deferred.size
                    for (index in 0 until size) {
                        val pair = deferred[index] as Pair<*, *>
                        val placeable = pair.first as b0_2
                        val offsetProvider = pair.second as Function0<*>?
                        a0_2.f(placementScope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as C1.h).a else 0L)
                    }
                }
                Unit
            }
            24 -> {
                val match = argument as ei.d_2
                val firstIndex = firstCaptured as Ref.IntRef
                // The value -1 marks the first ref as unset, so it keeps the start of the first
                // match, while the second ref is overwritten by every match. For matches with a/b
                // of 3/5 and then 9/12, the refs end at 3 and 13. An empty string is returned for
                // each match.
                if (firstIndex.element == -1) {
                    firstIndex.element = match.a().a
                }
                val endIndex = match.a().b + 1
                (secondCaptured as Ref.IntRef).element = endIndex
                ""
            }
            25 -> Bc.c_2(13, firstCaptured as Iterable<*>, secondCaptured as oa.z_2)
            26 -> {
                (firstCaptured as oi.d_2).c.removeCallbacks(secondCaptured as Runnable)
                Unit
            }
            27 -> {
                val change = argument as q_2
                val position = change.c
                val layout = secondCaptured as p0.q_2
                // change.a() is called only when d accepts this position for the captured layout.
                if ((firstCaptured as p0.j_2).d(position, layout)) {
                    change.a()
                }
                Unit
            }
            28 -> {
                val selection = argument as p0.p_2
                (firstCaptured as U_2).m(selection)
                (secondCaptured as Function1<Any?, Any?>).invoke(selection)
                Unit
            }
            else -> {
                val menu = argument as Z.j_2
                val manager = secondCaptured as U_2
                // Two entries are added, with identifiers i0_2(2, 2, false) and i0_2(4, 2, false).
                // The first is enabled by manager.h() and the second only when manager.f() is
                // false. Each gets a p0.X_2 action distinguished by 0 or 1.
                val firstEnabled = manager.h()
                val state = firstCaptured as Z.o_2
                Z.j_2.b(menu, i0_2(2, 2, false), firstEnabled, p0.X_2(state, manager, 0))
                val results = arrayOf(Unit, Unit)
                val secondEnabled = !manager.f()
                Z.j_2.b(menu, i0_2(4, 2, false), secondEnabled, p0.X_2(state, manager, 1))
                Jh.o_2.N0(results)
                Unit
            }
        }
    }
}
