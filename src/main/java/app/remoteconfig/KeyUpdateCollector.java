/*
 * Suspend lambda run for each set of updated keys. create builds a fresh collector over the same
 * ApiClient and does not keep the set. invokeSuspend logs the client's secondary value at debug
 * level, then returns ApiClient.resolveBoolean for that client.
 */
package app.remoteconfig;

import java.util.Set;

import app.core2.ApiClient;

import app.base.BaseWrapper;

import app.logging.LogConfig;
import app.logging.LogHolder;
import app.logging.LogLevel;

import app.ui.compose2.ResultKt;

import Oh.SuspendLambda;

import core.Unit;

import coroutines.Continuation2;

import functions.Function2;

import intrinsics.CoroutineSingletons;

public final class KeyUpdateCollector extends SuspendLambda implements Function2 {
    public final ApiClient store;

    public KeyUpdateCollector(ApiClient apiClient, Continuation2 continuation) {
        super(2, continuation);
        this.store = apiClient;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new KeyUpdateCollector(this.store, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((KeyUpdateCollector) this.create((Set) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before anything is logged.
        ResultKt.throwIfFailure(result);
        BaseWrapper baseWrapper = LogHolder.logger;
        String str = "Received updated key for " + ((String) this.store.secondary);
        // Calling getClass throws a NullPointerException here if no logger is installed.
        baseWrapper.getClass();
        LogLevel logLevel = LogLevel.Debug;
        // Logs only when the configured level sorts at or before Debug. The message string is
        // built either way.
        if (((LogConfig) baseWrapper.target).level.compareTo(logLevel) <= 0) {
            baseWrapper.dispatchLog(logLevel, "", str, null);
        }
        // The resolved value for the client is returned as the lambda's result.
        return ApiClient.resolveBoolean(this.store);
    }
}
