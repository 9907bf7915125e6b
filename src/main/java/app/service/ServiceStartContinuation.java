/*
 * Holds the suspended-call state of ApiClient.request. When resumed, invokeSuspend records the
 * value in result, flags label, and calls request again with a null first argument and this
 * continuation, so the call continues from its saved step.
 */
package app.service;

import app.api.ApiClient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStartContinuation extends ContinuationImpl {

    public final ApiClient repo;
    public Object result;
    public ApiClient cachedRepo;
    public int label;

    public ServiceStartContinuation(ApiClient repo, Continuation continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks that the call resumes from this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repo.request(null, this);
    }
}
