/*
 * Recomputes the overlay content held in a SelectionState2. Each run reads the current visibility
 * value. When it is above zero, the job wraps a new OverlayContent, built from the captured size
 * source, state holder, animated states, modifier and slot, in a ComposableContent; otherwise it
 * uses null. It then stores that result in valueState. invoke calls create to copy every captured
 * field into a fresh instance tied to the caller's continuation, and invokeSuspend runs once
 * without suspending.
 */
package app.reveal;

import results.ResultKt;
import ui.Modifier;
import runtime.Unit;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import Oh.SuspendLambda;
import functions.Function2;
import functions.ItemContentSlot;
import composable.ComposableContent;
import scopes.CoroutineScope;
import sizing.SizeSource;
import state.AnimatedFloatState;

public final class OverlayUpdateJob extends SuspendLambda implements Function2
{
    public final SelectionState2 stateHolder;
    public final AnimatedFloatState visibleState;
    public final SizeSource sizeProvider;
    public final RevealableState callbackHolder;
    public final AnimatedFloatState textState;
    public final AnimatedFloatState overlayState;
    public final Modifier paletteSource;
    public final ItemContentSlot dataSource;

    public OverlayUpdateJob(
            SelectionState2 stateHolder,
            AnimatedFloatState visibleState,
            SizeSource sizeProvider,
            RevealableState callbackHolder,
            AnimatedFloatState textState,
            AnimatedFloatState overlayState,
            Modifier paletteSource,
            ItemContentSlot dataSource,
            Continuation2 continuation)
    {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);

        this.stateHolder = stateHolder;
        this.visibleState = visibleState;
        this.sizeProvider = sizeProvider;
        this.callbackHolder = callbackHolder;
        this.textState = textState;
        this.overlayState = overlayState;
        this.paletteSource = paletteSource;
        this.dataSource = dataSource;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 continuation)
    {
        return new OverlayUpdateJob(
                stateHolder,
                visibleState,
                sizeProvider,
                callbackHolder,
                textState,
                overlayState,
                paletteSource,
                dataSource,
                continuation
        );
    }

    @Override
    public Object invoke(Object scope, Object continuation)
    {
        return ((OverlayUpdateJob) create(
                (CoroutineScope) scope,
                (Continuation2) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed incoming result is rethrown before any state is read or written.
        ResultKt.throwOnFailure(result);

        // Because this starts as null, a visibility of zero or below stores null.
        ComposableContent content = null;

        // The overlay content is only provided while the visibility value is positive.
        boolean visible =
                ((Number) visibleState.getValue()).floatValue() > 0.0f;

        if (visible)
        {
            // A new wrapper is built on each visible run. It captures the same seven values the
            // job holds, all except stateHolder.
            content =
                    new ComposableContent(
                            1215140774,
                            new OverlayContent(
                                    sizeProvider,
                                    callbackHolder,
                                    textState,
                                    overlayState,
                                    paletteSource,
                                    dataSource,
                                    visibleState
                            ),
                            true
                    );
        }

        // Writing valueState is the job's only effect; readers of that state see either the new
        // content or null.
        stateHolder.valueState.setValue(content);

        return Unit.INSTANCE;
    }
}
