/*
 * Suspend lambda of three arguments, run with a gesture scope and a packed offset, that hands the
 * current selection item to one of two callbacks. invoke copies the callbacks and state into a
 * fresh handler, stores the offset in lastValue and runs invokeSuspend once. That step reads the
 * SelectionSnapshot from valueState. If both the snapshot and its item exist, the item goes to the
 * snapshot's onSelect, or else to onMatch, when the snapshot's bounds contain the offset.
 * Otherwise it goes to onMismatch.
 */
package app.reveal;

import geometry.OffsetUtils;
import geometry.Region;
import Oh.SuspendLambda;
import functions.ContentSlot;
import functions.ValueCallback;
import runtime.Unit;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import results.ResultKt;
import gestures.GestureScope;
import state.AnimatedFloatState;
import state.MutableState;

public final class ValueChangeHandler extends SuspendLambda implements ContentSlot
{
    public final ValueCallback onMatch;
    public final ValueCallback onMismatch;
    public final AnimatedFloatState valueState;

    /**
     * Set by invoke before invokeSuspend runs; it holds the packed offset being tested.
     */
    public long lastValue;

    public ValueChangeHandler(
            ValueCallback onMatch,
            ValueCallback onMismatch,
            MutableState valueState,
            Continuation2 continuation)
    {
        super(3, continuation);

        this.onMatch = onMatch;
        this.onMismatch = onMismatch;
        this.valueState = valueState;
    }

    @Override
    public Object invoke(Object scope, Object offset, Object continuation)
    {
        GestureScope typedScope = (GestureScope) scope;
        // The offset arrives boxed; its packed long is the value the bounds test uses.
        long currentValue = ((OffsetUtils) offset).packedValue;

        ValueChangeHandler handler =
                new ValueChangeHandler(
                        onMatch,
                        onMismatch,
                        (MutableState) valueState,
                        (Continuation2) continuation
                );

        handler.lastValue = currentValue;

        return handler.invokeSuspend(
                Unit.INSTANCE
        );
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);

        long changedValue =
                lastValue;

        AnimatedFloatState stateHolder =
                valueState;

        SelectionSnapshot wrapper =
                (SelectionSnapshot) stateHolder.getValue();

        // A missing snapshot or a null item ends the run without calling any callback.
        if (wrapper != null)
        {
            Object snapshot =
                    wrapper.item;

            if (snapshot != null)
            {
                // The state is read again for the bounds instead of reusing wrapper, so the bounds
                // come from whatever snapshot is current at this point.
                SelectionSnapshot currentWrapper =
                        (SelectionSnapshot) stateHolder.getValue();

                Region matcher =
                        currentWrapper != null ? currentWrapper.bounds : null;

                // A snapshot without bounds counts as a mismatch, so onMismatch runs.
                boolean matched =
                        matcher != null &&
                                matcher.contains(changedValue);

                ValueCallback callback;

                if (matched)
                {
                    // Inside the bounds the snapshot's own callback wins, if it has one.
                    SelectionSnapshot currentWrapper2 =
                            (SelectionSnapshot) stateHolder.getValue();

                    callback =
                            currentWrapper2 != null && currentWrapper2.onSelect != null
                                    ? currentWrapper2.onSelect
                                    : onMatch;
                }
                else
                {
                    // onMismatch runs even when the snapshot has its own onSelect.
                    callback =
                            onMismatch;
                }

                callback.invoke(snapshot);
            }
        }

        return Unit.INSTANCE;
    }
}
