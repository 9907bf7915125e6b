/*
 * A Flow that wraps one upstream flow and, on collect, wraps the downstream collector in a
 * LambdaDispatcher. The index given at construction picks the integer passed to that dispatcher.
 * Collection is delegated straight to the upstream flow.
 */
package app.coupon;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlowWrapper implements Flow {
    /**
     * Fixed at construction. It selects the dispatcher code every time collect is called.
     */
    public final int index;
    public final Flow flow;

    public IndexedFlowWrapper(Flow flow, int i) {
        this.index = i;
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        // The index maps to a dispatcher code. Indexes 0 to 6 map to 2 to 8, and indexes 7 to 12
        // map to 10 to 15, so code 9 is never produced. Index 7 gives 10, not 9.
        switch (this.index) {
            case 0:
                Object collect = this.flow.collect(new LambdaDispatcher(flowCollector, 2), continuation2);
                // A COROUTINE_SUSPENDED marker is returned unchanged so the caller suspends too.
                // Any other result is replaced by Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.flow.collect(new LambdaDispatcher(flowCollector, 3), continuation2);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.flow.collect(new LambdaDispatcher(flowCollector, 4), continuation2);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            case 3:
                Object collect4 = this.flow.collect(new LambdaDispatcher(flowCollector, 5), continuation2);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            case 4:
                Object collect5 = this.flow.collect(new LambdaDispatcher(flowCollector, 6), continuation2);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;
            case 5:
                Object collect6 = this.flow.collect(new LambdaDispatcher(flowCollector, 7), continuation2);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.INSTANCE;
            case 6:
                Object collect7 = this.flow.collect(new LambdaDispatcher(flowCollector, 8), continuation2);
                return collect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect7 : Unit.INSTANCE;
            case 7:
                // From here the code is the index plus 3 rather than plus 2, up to index 12, which
                // gives 15.
                Object collect8 = this.flow.collect(new LambdaDispatcher(flowCollector, 10), continuation2);
                return collect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect8 : Unit.INSTANCE;
            case 8:
                Object collect9 = this.flow.collect(new LambdaDispatcher(flowCollector, 11), continuation2);
                return collect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect9 : Unit.INSTANCE;
            case 9:
                Object collect10 = this.flow.collect(new LambdaDispatcher(flowCollector, 12), continuation2);
                return collect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect10 : Unit.INSTANCE;
            case 10:
                Object collect11 = this.flow.collect(new LambdaDispatcher(flowCollector, 13), continuation2);
                return collect11 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect11 : Unit.INSTANCE;
            case 11:
                Object collect12 = this.flow.collect(new LambdaDispatcher(flowCollector, 14), continuation2);
                return collect12 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect12 : Unit.INSTANCE;
            case 12:
                Object collect13 = this.flow.collect(new LambdaDispatcher(flowCollector, 15), continuation2);
                return collect13 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect13 : Unit.INSTANCE;
            // Every index not listed above, negative values and anything from 13 up included, gets
            // code 16.
            default:
                Object collect14 = this.flow.collect(new LambdaDispatcher(flowCollector, 16), continuation2);
                return collect14 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect14 : Unit.INSTANCE;
        }
    }
}
