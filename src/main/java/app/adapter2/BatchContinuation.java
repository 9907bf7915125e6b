/*
 * Keeps the state of a suspended ShoppingListSync.syncItems call so it can continue after each
 * suspension; the public fields hold that call's working values between resumptions.
 */
package app.adapter2;

import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.shoppinglist.ShoppingList;

public final class BatchContinuation extends ContinuationImpl {

    public Object result;
    public int state;

    public ShoppingList request;
    public Object pending;
    public Object cursor;
    public Object current;
    public boolean done;
    public Collection collected;
    public Collection remaining;

    public final ShoppingListSync owner;

    public BatchContinuation(ShoppingListSync owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // The sign bit marks this call as a resumption, so the null and false arguments are
        // placeholders for the values already saved in this object.
        return owner.syncItems(null, null, false, this);
    }
}
