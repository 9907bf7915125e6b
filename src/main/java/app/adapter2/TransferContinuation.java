/*
 * Lets a suspended AppContainer.transfer call continue; the holder and request fields hold a
 * container and a favorite suggestion across the suspension.
 */
package app.adapter2;

import container.AppContainer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.shoppinglist.ShoppingListProductSuggestionFavorite;

public final class TransferContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public AppContainer holder;
    public ShoppingListProductSuggestionFavorite request;
    public final AppContainer owner;

    public TransferContinuation(AppContainer owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit flags this call as a resumption, so transfer's null argument is a
        // placeholder, not a request.
        this.state |= Integer.MIN_VALUE;
        return owner.transfer(null, this);
    }
}
