/*
 * A coroutine continuation for ConfigStore.fetch: it keeps the resume value, a step label and
 * fields for a ConfigStore and a PageKey, and when resumed it calls fetch again with itself.
 */
package app.network;

import app.config.ConfigStore;
import app.coroutines.Continuation2;
import Oh.ContinuationImpl;
import app.tracking.PageKey;

public final class ClientResumeContinuation extends ContinuationImpl {

    public Object result;

    public ConfigStore store;

    public PageKey pageKey;

    public int label;

    public final ConfigStore configStore;

    public ClientResumeContinuation(ConfigStore configStore, Continuation2 continuation) {
        super(continuation);
        this.configStore = configStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the step bits, e.g. label 1 becomes Integer.MIN_VALUE + 1,
        // which marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.configStore.fetch(null, this);
    }
}
