package app.coupon

import app.mapping.FlowMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Collects the view model's state flow into the view model's state handler. */
public class CouponFlowJob(
    val owner: RewardsViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * distinctUntilChanged relies on RewardsState equality, so the handler only runs when one of
     * the three sub-states actually changes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.stateFlow
            .map { RewardsState(it.couponsState, it.prizeState, it.legacyPrizeState) }
            .distinctUntilChanged()
            .collect(FlowMapper(21, ViewModelCallback(owner, 0), owner))
    }
}
