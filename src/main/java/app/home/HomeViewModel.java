/*
 * Home view model that merges several data sources into one shared UI state, with all work done in
 * the constructor. It stores its dependencies and seeds three mutable states: status Inactive, and
 * loading and error false. It then builds an offer branch, a coupon branch and a five-source event
 * branch. Combiner.combine joins these with settings.state, StateCombiner turns each set of latest
 * values into a UiState, and stateIn shares the result in the view model's scope.
 */
package app.home;

import androidx.appcompat.widget.G1_2;
import androidx.appcompat.widget.h1_2;
import androidx.lifecycle.W_2;
import androidx.lifecycle.c0_2;

import analytics.MeasurementFactory;

import app.auth.AuthSuspendLambda;

import app.auth3.AlarmSuspendLambda;

import app.auth3.AuthStatus;

import app.adapter2.ResultAdapter;

import benefit.store.BenefitStoreKt;

import app.channelflows.FlowSource;

import app.combining.Combiner;

import app.coupon.CouponFlow;

import app.employee.AfterDocumentsProvided;

import app.grocery.CombinedStateFlow;

import app.grocery.VoucherSuspendLambda;

import app.jobs.TaskHandle;

import app.mapping.MappedFlow;

import app.mapping.SuspendedQueryWorker;

import app.mapping.TransformingFlow;

import app.navigation.NavDeepLinkSpec;

import app.preferences.PreferenceStore;

import app.profile.ProfileSuspendLambda;

import app.repository.OfferProvider;

import app.repository.StatusHandler;

import app.result2.LoadingResult;

import app.scopes.ScopeProvider;

import app.flows.CombinedFlow;

import app.flows.DataFlow;

import app.flows.FlowUtils;

import app.flows.MutableState;

import app.flows.SharedState;

import app.flows.SharingPolicy;

import app.flows.WrappedFlow;

public final class HomeViewModel extends c0_2 {
    public final ScopeProvider coroutineScope;
    public final HomeUseCase deleteUseCase;
    public final ScopeProvider ioScope;
    public final MutableState loadingFlow;
    public final PreferenceStore preferences;
    public TaskHandle pendingAction;
    public TaskHandle pendingEvent;
    public final StatusHandler router;
    public final StatusHandler navigator;
    public final MutableState statusFlow;
    public final AlarmSuspendLambda settings;
    public final HomeUseCase fetchUseCase;
    public final HomeUseCase saveUseCase;
    public final ProfileSuspendLambda eventBus;
    public final ResultAdapter repository;
    public final G1_2 uiState;
    public final MutableState errorFlow;
    public final SharedState uiStateFlow;

    public HomeViewModel(OfferProvider offerProvider, NavDeepLinkSpec navDeepLinkSpec, ScopeProvider coroutineScope, StatusHandler navigator, PreferenceStore preferences, ScopeProvider ioScope, StatusHandler router, ResultAdapter repository, HomeUseCase fetchUseCase, HomeUseCase saveUseCase, HomeUseCase deleteUseCase, AlarmSuspendLambda settings, MeasurementFactory measurementFactory, G1_2 uiState, ProfileSuspendLambda eventBus) {
        this.coroutineScope = coroutineScope;
        this.navigator = navigator;
        this.preferences = preferences;
        this.ioScope = ioScope;
        this.router = router;
        this.repository = repository;
        this.fetchUseCase = fetchUseCase;
        this.saveUseCase = saveUseCase;
        this.deleteUseCase = deleteUseCase;
        this.settings = settings;
        this.uiState = uiState;
        this.eventBus = eventBus;
        // Must be created before the offer pipeline below, because combinedStateFlow reads this
        // field and would otherwise receive null.
        this.statusFlow = FlowUtils.createState(Status.Inactive);
        // A single Boolean.FALSE seeds both the loading and error states, so both start false.
        Boolean initialFlag = Boolean.FALSE;
        this.loadingFlow = FlowUtils.createState(initialFlag);
        this.errorFlow = FlowUtils.createState(initialFlag);
        FlowSource offers = offerProvider.load();
        VoucherSuspendLambda voucherSuspendLambda = new VoucherSuspendLambda(3, null, this);
        CombinedStateFlow combinedStateFlow = new CombinedStateFlow(offers, this.statusFlow, voucherSuspendLambda, 2);
        TransformingFlow transformingFlow = new TransformingFlow(28, combinedStateFlow, new AuthSuspendLambda(3, null, 4));
        // Offer branch: offers and status pass through the voucher lambda, then a
        // TransformingFlow, then a FetchStateCollector wrapper, and become the second combine
        // input.
        WrappedFlow wrappedFlow = new WrappedFlow(new FetchStateCollector(2, null), transformingFlow);
        // The cast assumes couponSource is an h1_2 whose c field holds a CouponFlow; any other
        // type throws ClassCastException during construction.
        FlowSource coupons = FlowUtils.mapFlow((CouponFlow) ((h1_2) navDeepLinkSpec.couponSource).c, new SuspendedQueryWorker(16, null, navDeepLinkSpec));
        TransformingFlow couponTransform = new TransformingFlow(25, coupons, this);
        TransformingFlow transformingFlow2 = new TransformingFlow(28, couponTransform, new AuthSuspendLambda(3, null, 5));
        WrappedFlow wrappedFlow2 = new WrappedFlow(new FetchStateCollectorRetry(2, null), transformingFlow2);
        // The uiState fields g, f, c and e are cast to concrete flow types below, so a G1_2
        // holding other types fails during construction.
        AfterDocumentsProvided afterDocumentsProvided = new AfterDocumentsProvided((WrappedFlow) uiState.g, 27);
        DataFlow data = BenefitStoreKt.getDataStore(measurementFactory.context).getData();
        MappedFlow mappedFlow = new MappedFlow(data, 17);
        WrappedFlow wrappedFlow3 = new WrappedFlow(new ImageCard(2, null), (CombinedStateFlow) uiState.f);
        SelectNextEventTask selectNextEventTask = new SelectNextEventTask(0, null);
        // SelectNextEventTask combines these five sources and CoachMark wraps the result, which
        // becomes the sixth combine input.
        DataFlow[] sources = {afterDocumentsProvided, (FlowSource) uiState.c, mappedFlow, wrappedFlow3, (AfterDocumentsProvided) uiState.e};
        CombinedFlow combinedFlow = new CombinedFlow(1, sources, selectNextEventTask);
        WrappedFlow wrappedFlow4 = new WrappedFlow(new CoachMark(2, null), combinedFlow);
        StateCombiner stateCombiner = new StateCombiner(null);
        // Combine arguments are positional and reach StateCombiner.invoke in order: settings.state
        // to config, wrappedFlow to state, loadingFlow to hasError, errorFlow to isReady,
        // wrappedFlow2 to extraState, and wrappedFlow4 to event. Reordering them moves values into
        // different UiState fields. Until the first combined value arrives, readers see the
        // initial UiState with AuthStatus.Initial, two LoadingResult values and both flags false.
        this.uiStateFlow = FlowUtils.stateIn(Combiner.combine(settings.state, wrappedFlow, this.loadingFlow, this.errorFlow, wrappedFlow2, wrappedFlow4, stateCombiner), W_2.l(this), SharingPolicy.whileSubscribed(2, 5000L),
                new UiState(AuthStatus.Initial, new LoadingResult(), new LoadingResult(), InitialScreenState.INSTANCE, false, false));
    }
}
