/*
 * Coroutine body that LoyaltyViewModel launches. It walks from the view model's analytics
 * component through the config store and the entitlement repository to that repository's
 * dispatcher, then invokes the dispatcher once. create makes a fresh job bound to the same view
 * model for each start, and invoke runs that job immediately.
 */
package app.loyalty2;

import C6.f_2;

import app.ui3.LambdaDispatcher;

import app.entitlement.EntitlementRepository;

import app.store.ConfigStore;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoyaltyLaunchJob extends SuspendLambda implements Function2 {

    public final LoyaltyViewModel viewModel;

    public LoyaltyLaunchJob(LoyaltyViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoyaltyLaunchJob(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is only cast and passed on. The new job is started with Unit, and
        // invoke returns Unit whatever the body produces.
        LoyaltyLaunchJob job = (LoyaltyLaunchJob) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.d0(obj);
        ((LambdaDispatcher) ((EntitlementRepository) ((ConfigStore) viewModel.analytics.component.configStore).repository).dispatcher).invoke();
        // The body has a single step, so it finishes on the first call and never returns the
        // suspended marker.
        return Unit.INSTANCE;
    }
}
