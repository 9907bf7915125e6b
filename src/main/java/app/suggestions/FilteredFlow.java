/*
 * Wraps an upstream flow so that each collection goes through a new FilteredCollector built with
 * the downstream collector, the ListDao and a mode of 0 or 1. The variant picks the mode and the
 * upstream result is reduced to Unit or passed on as a suspension.
 */
package app.suggestions;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

// Collects the upstream flow through a FilteredCollector; the variant selects its behaviour.
public final class FilteredFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    public final ListDao dao;

    public FilteredFlow(Flow upstream, ListDao dao, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.dao = dao;
    }

    @Override
    public final java.lang.Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Only a variant of 0 gives mode 0; any other value, such as 1 or 7, builds the collector
        // with mode 1.
        switch (this.variant) {
            case 0:
                {
                    FilteredCollector filteredCollector = new FilteredCollector(flowCollector, this.dao, 0);
                    java.lang.Object collected = this.upstream.collect(filteredCollector, continuation);
                    // When the upstream collection ends without suspending, its result is replaced
                    // by Unit; when it suspends, COROUTINE_SUSPENDED is returned unchanged so the
                    // caller suspends too.
                    return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
                }
            default:
                {
                    FilteredCollector filteredCollector = new FilteredCollector(flowCollector, this.dao, 1);
                    java.lang.Object collected = this.upstream.collect(filteredCollector, continuation);
                    return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
                }
        }
    }
}
