/*
 * Scroll state shared by the overscroll layout and semantics nodes. value holds the current
 * offset. maxValue and viewportSize are written by OverscrollLayoutNode on each measure. Scrolling
 * goes through a Stretch built on a callback bound to this state. The forward and backward checks
 * are derived boolean states over ScrollCheck, so they update when the states they read change.
 */
package app.overscroll;

import core.Unit;

import coroutines.Continuation2;

import foundation.ScrollableState;
import foundation.Stretch;

import functions.Function2;

import app.loader.ConfigListener;

import intrinsics.CoroutineSingletons;

import runtime.ComposeUtils;
import runtime.LayoutNode;
import runtime.MutableIntState;

import saveable.Callback;
import saveable.Saver;
import saveable.SaverKt;

import app.util.SelectionBar;

import settling.SettleBlock;

public final class OverscrollState implements ScrollableState {
    public static final Saver SAVER;
    public float accumulator;
    public final MutableIntState value;
    public final MutableIntState viewportSize;
    public final ConfigListener interactionSource;
    public final MutableIntState maxValue;
    public final Stretch scrollableState;
    public final LayoutNode canScrollForwardState;
    public final LayoutNode canScrollBackwardState;

    static {
        OffsetKey offsetKey = OffsetKey.INSTANCE;
        FloatSerializer floatSerializer = FloatSerializer.RESTORE;
        Saver autoSaver = SaverKt.autoSaver;
        // The saver is built from OffsetKey and FloatSerializer.RESTORE. It is created once for
        // all instances.
        SAVER = new Saver(offsetKey, floatSerializer);
    }

    public OverscrollState(int initial) {
        this.value = ComposeUtils.createIntState(initial);
        this.viewportSize = ComposeUtils.createIntState(0);
        this.interactionSource = new ConfigListener();
        // Starts at Integer.MAX_VALUE, so until the first measure the offset has no effective
        // upper bound.
        this.maxValue = ComposeUtils.createIntState(Integer.MAX_VALUE);
        Callback callback = new Callback(this, 25);
        this.scrollableState = new Stretch(callback);
        // The derived states capture this, so they are created last, after the int states they may
        // read.
        this.canScrollForwardState = ComposeUtils.derivedBooleanState(new ScrollCheck(this, 1));
        this.canScrollBackwardState = ComposeUtils.derivedBooleanState(new ScrollCheck(this, 0));
    }

    public static Object settle(OverscrollState overscrollState, Continuation2 continuation) {
        SettleBlock settleBlock = new SettleBlock(null, 7);
        // Animates by the negative of the current offset, which brings it back to zero. For
        // example, an offset of 120 gives a delta of -120. The result is Unit unless the animation
        // suspends.
        Object result = SelectionBar.awaitAnimatedValue(overscrollState, 0 - overscrollState.value.get(), settleBlock, continuation);
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }

    public final int getScrollValue() {
        return this.value.get();
    }

    @Override
    public final boolean canScrollBackward() {
        // The derived value is cast to Boolean. Reading it can recompute it if its inputs changed.
        return ((Boolean) this.canScrollBackwardState.getValue()).booleanValue();
    }

    @Override
    public final boolean canScrollForward() {
        return ((Boolean) this.canScrollForwardState.getValue()).booleanValue();
    }

    @Override
    public final float dispatchRawDelta(float delta) {
        // Raw deltas, the in-progress flag and scroll blocks all delegate to the Stretch instance.
        return this.scrollableState.dispatchRawDelta(delta);
    }

    @Override
    public final boolean isScrollInProgress() {
        return this.scrollableState.isScrollInProgress();
    }

    @Override
    public final Object scroll(ImageScreens priority, Function2 block, Continuation2 continuation) {
        Object result = this.scrollableState.scroll(priority, block, continuation);
        // Suspension passes through unchanged, and any completed result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
