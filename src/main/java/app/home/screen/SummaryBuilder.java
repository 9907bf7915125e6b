/*
 * Combines three values into a state object, in one of two modes chosen by kind. Kind 0 assembles
 * a ShoppingUiState from a shopping list, a dialog type and a list converted to a persistent list.
 * Any other kind derives a LoyaltyState from coupons, a second list and loyalty missions. The
 * generic fields first, second and items change meaning with kind, so invoke and invokeSuspend
 * must agree on which argument goes where.
 */
package app.home.screen;

import collections.IndexOps;
import core.CoreFunctions;
import coupons.Coupon;
import coupons.CouponState;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import app.auth4.LoyaltyState;
import app.loyalty5.CampaignStatus;
import app.loyalty5.CollectorType;
import app.loyalty5.LoyaltyMission;
import app.util.ParcelComposeUtils;

public final class SummaryBuilder extends SuspendLambda implements Function4 {
    public Object first;
    public Object second;
    public List items;
    public final int kind;

    /**
     * The first argument is the arity passed to SuspendLambda and the last is the kind. invoke
     * always rebuilds with arity 4 and its own kind.
     */
    public SummaryBuilder(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                SummaryBuilder summaryBuilder = new SummaryBuilder(4, (Continuation) obj4, 0);
                summaryBuilder.first = (ShoppingList) obj;
                // In kind 0 the list arrives third. The other kind takes the coupon list first and
                // the missions third.
                summaryBuilder.second = (DialogType) obj2;
                summaryBuilder.items = (List) obj3;
                return summaryBuilder.invokeSuspend(Unit.INSTANCE);
            default:
                SummaryBuilder summaryBuilder2 = new SummaryBuilder(4, (Continuation) obj4, 1);
                summaryBuilder2.items = (List) obj;
                summaryBuilder2.first = (List) obj2;
                summaryBuilder2.second = (List) obj3;
                return summaryBuilder2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoreFunctions.throwOnFailure(obj);
                // The leading false is passed as a fixed value. Only the list is converted; the
                // shopping list and dialog type go in as received.
                return new ShoppingUiState(false, (ShoppingList) first, (DialogType) second, ParcelComposeUtils.asPersistentList((Iterable) items));
            }
            default: {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoreFunctions.throwOnFailure(obj);
                List list = items;
                List list2 = (List) first;
                List list3 = (List) second;
                Iterable iterable = list3;
                ArrayList arrayList = new ArrayList();

                for (Object obj2 : iterable) {
                    if (((LoyaltyMission) obj2).missionType == CollectorType.ArticleCollector) {
                        arrayList.add(obj2);
                    }
                }
                Iterable iterable2 = list;
                ArrayList arrayList2 = new ArrayList();
                for (Object obj3 : iterable2) {
                    CouponState couponState = ((Coupon) obj3).state;
                    // Only Activated and AvailablePending coupons count toward the active total,
                    // but coupons in every state count toward the overall size.
                    if (couponState == CouponState.Activated || couponState == CouponState.AvailablePending) {
                        arrayList2.add(obj3);
                    }
                }
                int size = arrayList2.size();
                int size2 = list.size();
                int size3 = list2.size();
                int i4 = 0;
                if (!arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        // Counts article-collector missions whose status is Active, throwing
                        // rather than wrapping if the count overflows.
                        if (((LoyaltyMission) it.next()).status == CampaignStatus.Active && (i4 = i4 + 1) < 0) {
                            IndexOps.throwIndexOverflow();
                            throw null;
                        }
                    }
                }
                // true when any mission is a revenue collector
                boolean hasRevenueCollector = false;
                for (Object mission : iterable) {
                    if (((LoyaltyMission) mission).missionType == CollectorType.RevenueCollector) {
                        hasRevenueCollector = true;
                        break;
                    }
                }
                // The arguments are, in order: the revenue flag, active coupons, all coupons, the
                // size of the second list, active article missions and all article missions. For
                // example, coupons Activated, AvailablePending and two others, with two article
                // missions (one Active) and one revenue mission, give LoyaltyState(true, 2, 4, n,
                // 1, 2), where n is the second list's size.
                return new LoyaltyState(hasRevenueCollector, size, size2, size3, i4, arrayList.size());
            }
        }
    }
}
