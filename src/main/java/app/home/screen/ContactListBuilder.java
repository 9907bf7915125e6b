/*
 * Combines a source shopping list, its items, an include-all flag and a set of selected ids into a
 * screen-level ShoppingList. Each invoke call builds a fresh instance that holds the four inputs
 * and runs invokeSuspend at once. invokeSuspend runs straight through without suspending: it wraps
 * each item in a ListItem with its selected flag and stores the results as a persistent list.
 */
package app.home.screen;

import app.shoppinglist.ShoppingListItem;
import collections.CollectionsKt2;
import core.CoreFunctions;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import persistent.EntitlementList;
import app.util.ParcelComposeUtils;

public final class ContactListBuilder extends SuspendLambda implements Function5 {
    public List items;
    public boolean includeAll;
    public Set selectedIds;
    public app.shoppinglist.ShoppingList source;

    public ContactListBuilder(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        boolean zBooleanValue = ((Boolean) obj3).booleanValue();
        ContactListBuilder contactListBuilder = new ContactListBuilder(5, (Continuation) obj5);
        contactListBuilder.source = (app.shoppinglist.ShoppingList) obj;
        contactListBuilder.items = (List) obj2;
        contactListBuilder.includeAll = zBooleanValue;
        contactListBuilder.selectedIds = (Set) obj4;
        return contactListBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoreFunctions.throwOnFailure(obj);
        app.shoppinglist.ShoppingList shoppingList = this.source;
        List list = this.items;
        boolean zBooleanValue = this.includeAll;
        Set set = this.selectedIds;
        String title = shoppingList != null ? shoppingList.title : null;
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(iterable, 10));
        for (Object obj2 : iterable) {
            // An item counts as selected when its uuid is in selectedIds, so selectedIds must be
            // non-null even when it is empty.
            arrayList.add(new ListItem((ShoppingListItem) obj2, set.contains(((ShoppingListItem) obj2).uuid)));
        }
        EntitlementList entitlementListAsPersistentList = ParcelComposeUtils.asPersistentList(arrayList);
        List list2;
        // The third argument is true only when the source list exists and has more than one user
        // id. A null source, null userIds or a single id each give false, and a null source also
        // gives a null title.
        return new ShoppingList(title, entitlementListAsPersistentList, !(shoppingList == null || (list2 = shoppingList.userIds) == null || list2.size() <= 1), zBooleanValue);
    }
}
