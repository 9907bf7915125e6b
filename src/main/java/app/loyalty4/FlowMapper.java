/*
 * A flow that wraps an upstream flow. On collect it passes every upstream value through a
 * CouponParsingFlow that writes to the given downstream collector. The index field picks the mode
 * handed to that wrapper: 0 stays 0, and any other value, such as 5, becomes 1.
 */
package app.loyalty4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;

public final class FlowMapper implements Flow
{
    public final Flow upstream;
    public final LoyaltyCouponRepository repository;
    public final int index;

    public FlowMapper(Flow upstream, LoyaltyCouponRepository repository, int index)
    {
        this.index = index;
        this.upstream = upstream;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation)
    {
        switch (index)
        {
            case 0:
            {
                CouponParsingFlow parsingFlow =
                        new CouponParsingFlow(collector, repository, 0);

                Object result =
                        upstream.collect(parsingFlow, continuation);

                // If upstream collect suspends, the suspension marker goes back to the caller. Any
                // other completion is reported as Unit, so the upstream's own return value is
                // dropped.
                return result ==
                        CoroutineSingletons.COROUTINE_SUSPENDED
                        ? result
                        : Unit.INSTANCE;
            }

            default:
            {
                CouponParsingFlow parsingFlow =
                        new CouponParsingFlow(collector, repository, 1);

                Object result =
                        upstream.collect(parsingFlow, continuation);

                return result ==
                        CoroutineSingletons.COROUTINE_SUSPENDED
                        ? result
                        : Unit.INSTANCE;
            }
        }
    }
}
