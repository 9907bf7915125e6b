/*
 * Lets a suspended EntryUpdater.updateEntry call continue; the item field holds the list item
 * being updated across the suspension.
 */
package app.adapter2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.shoppinglist.ShoppingListItem;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public ShoppingListItem item;
    public final EntryUpdater owner;

    public SyncContinuation(EntryUpdater owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks a resumption, so the nulls and the zero float passed to updateEntry
        // are placeholders.
        this.state |= Integer.MIN_VALUE;
        return owner.updateEntry(null, null, 0.0f, null, null, this);
    }
}
