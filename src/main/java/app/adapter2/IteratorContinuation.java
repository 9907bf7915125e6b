/*
 * Keeps a suspended ListResolver.resolveList call so it can continue; the request, iterator and
 * done fields let a loop over items carry on after each suspension.
 */
package app.adapter2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.shoppinglist.ShoppingList;

public final class IteratorContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public Object value;
    public ShoppingList request;
    public Iterator iterator;
    public boolean done;
    public final ListResolver owner;

    public IteratorContinuation(ListResolver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Unlike the other continuations, the delivered value goes into value; result is not
        // touched here.
        this.value = value;
        // The sign bit marks a resumption; false is only a placeholder argument.
        this.state |= Integer.MIN_VALUE;
        return owner.resolveList(false, this);
    }
}
