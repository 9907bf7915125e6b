/*
 * Seven-argument suspend block that merges the latest auth config, two loyalty states, two flags
 * and a screen state into one UiState. Each invoke builds a fresh instance, stores the values in
 * its fields and runs invokeSuspend at once, so successive calls share no fields.
 */
package app.home;

import app.auth3.AuthConfig;

import app.result2.LoyaltyUiState;

import app.support.Utils;

import app.common.UnitValue;

import app.coroutines.ContinuationRef;

import app.suspension.SuspendMarker;

import app.continuations.SuspendBlock;

import app.functions.Lambda7;

public final class StateCombiner extends SuspendBlock implements Lambda7 {
    public AuthConfig config;
    public LoyaltyScreenState event;
    public LoyaltyUiState extraState;
    public boolean hasError;
    public boolean isReady;
    public LoyaltyUiState state;

    public StateCombiner(ContinuationRef continuation) {
        super(7, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        Utils.throwOnFailure(obj);
        AuthConfig authConfig = this.config;
        LoyaltyUiState loyaltyUiState = this.state;
        // UiState takes extraState before event and both flags last, which differs from invoke's
        // parameter order; keep the two in step when changing either.
        return new UiState(authConfig, loyaltyUiState, this.extraState, this.event, this.hasError, this.isReady);
    }

    @Override
    public final Object invoke(Object authConfig, Object loyaltyUiState, Object hasError, Object isReady, Object extraState, Object screenState, Object continuation) {
        StateCombiner stateCombiner = new StateCombiner((ContinuationRef) continuation);
        stateCombiner.config = (AuthConfig) authConfig;
        stateCombiner.state = (LoyaltyUiState) loyaltyUiState;
        // These are unboxing casts: a null hasError or isReady throws NullPointerException here.
        stateCombiner.hasError = (Boolean) hasError;
        stateCombiner.isReady = (Boolean) isReady;
        stateCombiner.extraState = (LoyaltyUiState) extraState;
        stateCombiner.event = (LoyaltyScreenState) screenState;
        return stateCombiner.invokeSuspend(UnitValue.INSTANCE);
    }
}
