/*
 * Pointer and semantics node for overscroll navigation, built on ConsentStatus. Semantics adds a
 * long-click action labelled by tag when onNext is set. run builds up to three NodeAction handlers
 * and a RaffleNavigation, and hands them with the pointer scope to an OverscrollScope run under
 * coroutineScope. The enabled flag and the presence of each callback decide which handlers exist.
 */
package app.overscroll;

import animation.SpringSpec;

import app.dispatch2.DispatchLambda;

import core.Unit;

import coroutines.Continuation2;

import foundation.GestureDefaults;
import foundation.OverscrollScope;

import functions.Function0;

import input.PointerInputScope;

import app.loader.ConfigListener;

import intrinsics.CoroutineSingletons;

import jobs.CoroutineBuilders;

import reflect.KProperty;

import semantics.Role;
import semantics.SemanticsAction;
import semantics.SemanticsActions;
import semantics.SemanticsExtensions;
import semantics.SemanticsPropertyReceiver;

public final class OverscrollNavigationNode extends ConsentStatus {
    public Function0 onNext;
    public String tag;
    public Function0 onPrevious;

    @Override
    public final void applyExtraSemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        if (this.onNext != null) {
            String str = this.tag;
            DispatchLambda dispatchLambda = new DispatchLambda(this, 25);
            KProperty[] kPropertyArr = SemanticsExtensions.properties;
            // The action's label comes from tag, and its body is a DispatchLambda bound to this
            // node.
            semanticsPropertyReceiver.set(SemanticsActions.onLongClick, new SemanticsAction(str, dispatchLambda));
        }
    }

    @Override
    public final Object run(PointerInputScope pointerInputScope, Continuation2 continuation) {
        boolean enabled = this.enabled;
        // Kind 0 exists only when the node is enabled and onPrevious is set, and kind 1 only when
        // enabled and onNext is set. Otherwise null is passed in their place. Kind 2 is always
        // created.
        NodeAction previousAction = enabled && this.onPrevious != null ? new NodeAction(this, 0) : null;
        NodeAction nextAction = this.enabled && this.onNext != null ? new NodeAction(this, 1) : null;
        RaffleNavigation raffleNavigation = new RaffleNavigation(this, null, 1);
        NodeAction pressAction = new NodeAction(this, 2);
        SpringSpec springSpec = GestureDefaults.defaultSpring;
        // The arguments go in the order next before previous, which differs from the order in
        // which they were built.
        Object result = CoroutineBuilders.coroutineScope(new OverscrollScope(pointerInputScope, raffleNavigation, nextAction, previousAction, pressAction, null), continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // A suspension marker is passed through unchanged so the caller suspends. Any completed
        // result is reported as Unit.
        if (result != coroutineSingletons) {
            result = unit;
        }
        return result == coroutineSingletons ? result : unit;
    }

    public OverscrollNavigationNode(ConfigListener configListener, IndicationFactory indicationFactory, boolean enabled, String label, Role role, Function0 onClick) {
        // Every argument is forwarded to ConsentStatus, which holds the enabled flag that run
        // reads.
        super(configListener, indicationFactory, enabled, label, role, onClick);
    }
}
