/*
 * Lets a suspended Navigator.handle call continue; the store and model fields hold a navigator and
 * a suggestion item across the suspension.
 */
package app.adapter2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import navigation.Navigator;

import app.shoppinglist.ShoppingListProductSuggestionItem;

public final class StoreContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public Navigator store;
    public ShoppingListProductSuggestionItem model;
    public final Navigator owner;

    public StoreContinuation(Navigator owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit tells handle that this is a resumption, not a fresh call, so its null
        // argument carries no data.
        this.state |= Integer.MIN_VALUE;
        return owner.handle(null, this);
    }
}
