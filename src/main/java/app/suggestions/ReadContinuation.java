/*
 * Keeps the step label, resume value, a ShoppingList slot and a ListDao slot for ListDao.read, so
 * a read can continue after a suspension.
 */
package app.suggestions;

import app.shoppinglist.ShoppingList;

// Suspended state of ListDao.read.
public final class ReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ListDao owner;
    public ShoppingList request;
    public int label;
    public java.lang.Object result;
    public ListDao suggestion;

    public ReadContinuation(ListDao owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // read is re-entered with null in place of its first argument, while request and
        // suggestion stay null unless set elsewhere.
        return ((ListDao) this.owner).read(null, this);
    }
}
