/*
 * Builds the loyalty screen's state as one flow: seven sources are combined and handed to
 * LoyaltyContentBuilder, which turns each set of values into a Schedule. The constructor wires
 * every source up front from the injected stores. state is then derived through qi.Y_2.u, which
 * receives W_2.l(this), qi.b0_2.a(2, 5000L) and a default Schedule.
 */
package app.auth4;

import app.account.AccountStore;
import app.auth3.AuthSessionManager;
import app.auth3.AuthStateDefaults;
import app.channel.ChannelSettingsBuilder;
import app.container.AppContainer;
import app.coupon.CouponFilter;
import app.employee.ListEvent;
import app.employee.PaybackState;
import app.employee.ScanCollectLambda;
import app.features.FeatureKey;
import app.flow.FlowCombine;
import app.grocery.OfferFlow;
import app.grocery.VoucherSuspendLambda;
import app.home.screen.SummaryBuilder;
import app.loyalty.LoyaltyRepository;
import app.mapping.SettingsStream;
import app.mapping.SuspendedQueryWorker;
import app.mapping.TransformingFlow;
import app.navigation.NavDeepLinkSpec;
import app.navigator.Navigator;
import app.participants.ParticipantsCoroutine;
import app.preferences.PreferenceStore;
import app.profile.ProfileHelper;
import app.repository.LazyHolder;
import app.settings.Settings;
import app.settings2.CallbackAdapter;
import androidx.appcompat.widget.G1_2;
import androidx.appcompat.widget.h1_2;
import androidx.lifecycle.W_2;
import androidx.lifecycle.c0_2;

public final class LoyaltyViewModel extends c0_2 {
    public final AccountStore accountStore;
    public final Navigator navigator;
    public final ChannelSettingsBuilder offerRepository;
    /**
     * Holds the AuthSessionManager argument; the LoyaltyRepository argument is used only for its
     * combinedFlow and is not kept.
     */
    public final AuthSessionManager loyaltyRepository;
    public final qi.T_2 state;

    public LoyaltyViewModel(AppContainer appContainer, CallbackAdapter callbackAdapter, LoyaltyRepository loyaltyRepository, LazyHolder lazyHolder, h1_2 applicationContextProvider, NavDeepLinkSpec navDeepLinkSpec, PreferenceStore preferenceStore, ProfileHelper profileStore, G1_2 profileFlowHolder, AccountStore accountStore, Navigator navController, ChannelSettingsBuilder offerRepository, AuthSessionManager loyaltyRepository2) {
        this.accountStore = accountStore;
        this.navigator = navController;
        this.offerRepository = offerRepository;
        this.loyaltyRepository = loyaltyRepository2;
        qi.h employeeCardFeature = preferenceStore.featureFlow(FeatureKey.EmployeeCard);
        LoyaltyStateMapper stateMapper = new LoyaltyStateMapper(3, null, 0);
        // Pairs the profile store's state flow, which must be an OfferFlow or the cast throws,
        // with the employee-card feature flag through LoyaltyStateMapper variant 0, which produces
        // ProfileState values.
        OfferFlow employeeCardFlow = new OfferFlow((OfferFlow) profileStore.stateFlow, employeeCardFeature, stateMapper, 2);
        // Container updates go through ScanCollectLambda, then ListEvent, then
        // CollectStateCoroutine; the result is joined with profileFlowHolder.g through
        // ParticipantsCoroutine.
        ri.m_2 scanFlow = qi.Y_2.v(appContainer.observe(), new ScanCollectLambda(null, callbackAdapter, 2));
        ListEvent listEvent = new ListEvent(scanFlow, 25);
        CollectStateCoroutine collectStateCoroutine = new CollectStateCoroutine(2, null);
        qi.w_2 mapFlow = new qi.w_2(collectStateCoroutine, listEvent);
        ParticipantsCoroutine participantsCoroutine = new ParticipantsCoroutine(3, null, 2);
        OfferFlow offerFlow = new OfferFlow((qi.w_2) profileFlowHolder.g, mapFlow, participantsCoroutine, 2);
        ri.m_2 couponFlow = lazyHolder.observeCoupons();
        // The container and settings streams are merged by VoucherSuspendLambda and filtered by
        // CouponFilter; the casts require applicationContextProvider.c to hold an AppContainer and
        // .b to hold a Settings.
        ri.m_2 containerFlow = ((AppContainer) applicationContextProvider.c).observe();
        SettingsStream settingsStream = ((Settings) applicationContextProvider.b).observe();
        VoucherSuspendLambda voucherSuspendLambda = new VoucherSuspendLambda(5, null, applicationContextProvider);
        OfferFlow offerFlow2 = new OfferFlow(containerFlow, settingsStream, voucherSuspendLambda, 2);
        CouponFilter couponFilter = new CouponFilter(offerFlow2, 2);
        ri.m_2 queryFlow = qi.Y_2.v((CouponFilter) ((h1_2) navDeepLinkSpec.source).c, new SuspendedQueryWorker(16, null, navDeepLinkSpec));
        SummaryBuilder summaryBuilder = new SummaryBuilder(4, null, 1);
        // Combines coupons, the filtered container stream and the deep-link query flow through
        // SummaryBuilder; this flow fills the LoyaltyState position of the final combine.
        TransformingFlow summaryFlow = qi.Y_2.i(couponFlow, couponFilter, queryFlow, summaryBuilder);
        TransformingFlow combinedFlow = loyaltyRepository.combinedFlow();
        qi.h loyaltyFeature = preferenceStore.featureFlow(FeatureKey.Loyalty);
        LoyaltyContentBuilder contentBuilder = new LoyaltyContentBuilder(null);
        // Source order must match the casts in LoyaltyContentBuilder.j (AuthState, String,
        // PaybackState, ProfileState, HoursEntry, LoyaltyState, Boolean), or those casts fail. The
        // default Schedule has AuthStateDefaults.INSTANCE, a null name, an empty card number,
        // HoursEntry(0, 0, 7), false and an all-zero LoyaltyState.
        this.state = qi.Y_2.u(FlowCombine.combine(loyaltyRepository2.stateFlow, combinedFlow, (OfferFlow) navController.stateFlow, employeeCardFlow, offerFlow, summaryFlow, loyaltyFeature, contentBuilder), W_2.l(this), qi.b0_2.a(2, 5000L), new Schedule(AuthStateDefaults.INSTANCE, null, new PaybackState(false, false, false, null, null, 63), new ProfileState(false, "", false, false), new HoursEntry(0, 0, 7), false, new LoyaltyState(false, 0, 0, 0, 0, 0)));
    }
}
