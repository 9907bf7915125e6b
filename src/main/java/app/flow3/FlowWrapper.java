/*
 * A Flow that passes each collection on to the upstream flow through a wrapping collector built
 * with the scope and a mode flag. It gives back the suspension marker or Unit.
 */
package app.flow3;

import entitlements.EntitlementRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowWrapper implements Flow {

    /**
     * Zero selects mode 0 and any other value selects mode 1.
     */
    public final int mode;
    public final Flow upstream;
    public final EntitlementRepository scope;

    public FlowWrapper(Flow upstream, EntitlementRepository scope, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.scope = scope;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // The branches differ only in the flag passed on, so a mode of 5 behaves like 1.
        if (mode == 0) {
            PaybackDataCollector wrapper = new PaybackDataCollector(collector, scope, 0);
            Object result = upstream.collect(wrapper, continuation);
            // Passes the suspension marker on unchanged so the caller suspends; any completed
            // result collapses to Unit.
            return (result == CoroutineSingletons.COROUTINE_SUSPENDED)
                    ? result : Unit.INSTANCE;
        } else {
            PaybackDataCollector wrapper = new PaybackDataCollector(collector, scope, 1);
            Object result = upstream.collect(wrapper, continuation);
            return (result == CoroutineSingletons.COROUTINE_SUSPENDED)
                    ? result : Unit.INSTANCE;
        }
    }
}
