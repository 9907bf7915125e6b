/*
 * Computes which coach marks apply to a screen-level shopping list. invoke builds a fresh instance
 * holding the list, the coach steps and an integer count. invokeSuspend then runs straight
 * through: it counts all items and the open ones, keeps only the coach steps marked to show, and
 * maps each remaining step to at most one CoachMark, in step order.
 */
package app.home.screen;

import app.coach.CoachStep;
import app.shoppinglist.ShoppingListItem;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class MenuItemsBuilder extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public int count;
    public List items;
    public ShoppingList input;

    public MenuItemsBuilder(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The third argument must be a non-null Number. It becomes the count that is compared
        // against 3 for the menu mark.
        int iIntValue = ((Number) obj3).intValue();
        MenuItemsBuilder menuItemsBuilder = new MenuItemsBuilder(4, (Continuation) obj4);
        menuItemsBuilder.input = (ShoppingList) obj;
        menuItemsBuilder.items = (List) obj2;
        menuItemsBuilder.count = iIntValue;
        return menuItemsBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ShoppingList shoppingList = this.input;
        List list = this.items;
        int count = this.count;
        int size = shoppingList.getItems().size();
        List<Item> items = shoppingList.getItems();
        int openCount = 0;
        if (!(items instanceof Collection) || !items.isEmpty()) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                ShoppingListItem item = ((Item) it.next()).getData();
                // An item is open when it is neither checked nor expired. The increment is
                // guarded, so a count that wraps past Integer.MAX_VALUE throws instead of going
                // negative.
                if (!item.getChecked() && !item.isExpired() && (openCount = openCount + 1) < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }

        Iterable iterable = list;
        ArrayList visibleSteps = new ArrayList();
        for (Object obj2 : iterable) {
            if (((CoachStep) obj2).getShow()) {
                visibleSteps.add(obj2);
            }
        }
        ArrayList arrayList = new ArrayList();
        Iterator it2 = visibleSteps.iterator();
        while (it2.hasNext()) {
            int iOrdinal = ((CoachStep) it2.next()).getStepId().ordinal();
            // Step ordinal 2 yields Add when the list has any items, 3 yields Check when any item
            // is open, 4 yields Menu when count is at least 3, and other ordinals yield nothing.
            // For example, two checked items, count 3 and shown steps with ordinals 2, 3 and 4
            // give [Add, Menu]. The mapping depends on the step id enum's declaration order.
            CoachMark coachMark = iOrdinal != 2 ? iOrdinal != 3 ? (iOrdinal == 4 && count >= 3) ? CoachMark.Menu : null : openCount > 0 ? CoachMark.Check : null : size > 0 ? CoachMark.Add : null;
            if (coachMark != null) {
                arrayList.add(coachMark);
            }
        }

        return arrayList;
    }
}
