package app.coupon

import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapter.MultiAdapter
import app.adapter2.ListResolver
import app.adapter2.RemoteItemSource
import app.adapter2.ResultAdapter
import app.adapter2.ShoppingListSync
import analytics.MeasurementFactory
import app.callbacks.ActivityCallback
import app.data.PreferenceFlow
import app.features.Feature
import app.flows.MappedFlow
import app.flows.RedeemerTransform
import app.flows.SettingsTransform
import app.flows.VisitorFlow
import app.flowutil.combine
import app.helpers.VisitorDataHelper
import app.mapping.CouponConverter
import app.mapping.CouponMapper
import app.raffle.StatusTransform
import app.redeem.LoyaltyCouponRedeemer
import app.settings.dataStore
import app.shoppinglist.ItemType
import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem
import app.text.TextUtils2
import coupon.Coupon
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class RewardsViewModel(
    dataSource: ActivityCallback,
    customTabs: LazyHolder,
    customTabsSecondary: LazyHolder,
    settingsSource: SettingsSource,
    visitorData: VisitorDataHelper,
    imageHolder: LazyHolder,
    redeemer: LoyaltyCouponRedeemer,
    raffleStartEvents: Flow<Unit>,
    rafflePrizeShownEvents: Flow<Unit>,
    preferenceStore: PreferenceStore,
    val shoppingListSource: ListResolver,
    val couponSource: RemoteItemSource,
    val settings: MultiAdapter,
    val tracker: Tracker,
    val raffleState: ResultAdapter,
    val customTabsIntent: CustomTabsIntent,
    val raffleEvents: ShoppingListSync,
    val prizeSource: RemoteItemSource,
    val couponConverter: CouponConverter,
    val raffleTracker: TextUtils2,
    val raffleCounter: ResultAdapter,
    val resourceProvider: MeasurementFactory,
    val messenger: ChannelSettingsBuilder,
    val shoppingListCache: CouponMapper
) : ViewModel() {

    /**
     * Overlay that feeds into uiState; starts with no overlay shown.
     */
    val stateFlow = MutableStateFlow<RewardsOverlay>(RewardsOverlay.None)

    var loaded = false

    val couponsFlow: StateFlow<List<Coupon>>

    val uiState: StateFlow<UiState>

    /**
     * Both tasks start before the flows below are assigned, so they must not read couponsFlow or
     * uiState during their first synchronous step.
     */
    init {
        viewModelScope.launch(block = LoadRewardsTask(this))
        viewModelScope.launch(block = ObserveRewardsTask(this))
        val appContext = resourceProvider.context
        val bannerPreferences = PreferenceFlow(appContext.dataStore.data, 15)
        val bannerFlow = MappedFlow(bannerPreferences, 29)
        val onboardingPreferences = PreferenceFlow(appContext.dataStore.data, 16)
        val onboardingFlow = SelectorFlow(onboardingPreferences, 0)
        val primarySource = imageHolder.observe()
        val secondarySource = customTabs.observe()
        val sourcesFlow = combine(primarySource, secondarySource, SourcesTransform())
        val settingsFlow = customTabsSecondary.changes().transformLatest(SettingsTransform(settingsSource))
        val visitorFlow = VisitorFlow(settingsFlow, visitorData, 1)
        val raffleTriggers = merge(raffleStartEvents, SelectorFlow(rafflePrizeShownEvents, 1))
        val raffleFlow = raffleTriggers.onStart(RaffleOnStart())
        val redeemFlow = combine(visitorFlow, raffleFlow, RedeemerTransform(redeemer))
        // Eager sharing keeps coupons collected for the whole ViewModel scope, so findCoupon can
        // read value without a subscriber; it is empty until the first emission.
        couponsFlow = dataSource.coupons().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )
        // customTabs is observed a second time here, separate from the sources flow above.
        val couponStates = combine(couponsFlow, customTabs.observe(), CouponStateTransform.Instance)
        val latestCoupons = couponStates.mapLatest(LatestCouponsTransform())
        val statusPreferences = PreferenceFlow(appContext.dataStore.data, 17)
        // The onStart emissions let statusFlow and uiState produce output before the redeem or
        // status sources emit, since combine waits for every input.
        val redeemStart = redeemFlow.onStart(SourcesOnStart())
        val statusFlow = combine(
            sourcesFlow,
            settingsFlow,
            statusPreferences,
            redeemStart,
            bannerFlow,
            StatusTransform()
        )
        val selectedCoupons = SelectorFlow(latestCoupons, 6)
        // Sharing stops five seconds after the last subscriber leaves, so a short gap such as a
        // configuration change keeps the upstream running.
        uiState = combine(
            bannerFlow,
            onboardingFlow,
            selectedCoupons,
            stateFlow,
            statusFlow.onStart(StatusOnStart()),
            preferenceStore.observe(Feature.PaybackVouchers),
            BuildUiState()
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            UiState(
                showLoading = true,
                isOnline = false,
                useDarkTheme = false,
                currencyUnit = CurrencyUnit.Default,
                rewards = RewardsOverlay.None,
                filter = ListFilterFn,
                paybackVouchersEnabled = false
            )
        )
    }

    suspend fun resolveCoupon(coupon: Coupon): ShoppingListItem {
        val shoppingList = loadShoppingList()
        // A non-null result is the stored entry and is returned as is.
        val existing = couponSource.deleteItem(shoppingList, coupon.uuid)
        // Without a stored entry, a fresh one is built from the coupon itself.
        return if (existing != null) existing else {
            // The fresh item takes the first image or null when the coupon has none, and is
            // timestamped now.
            ShoppingListItem(
                coupon.uuid,
                ItemType.Coupon,
                coupon.title,
                coupon.images.firstOrNull(),
                emptyList(),
                null,
                coupon.dateRange,
                Instant.now(),
                null,
                false
            )
        }
    }

    suspend fun loadShoppingList(): ShoppingList {
        val list = shoppingListSource.resolveList(false)
        // Throws IllegalStateException when no list resolves, so callers such as resolveCoupon
        // fail rather than getting null.
        check(list != null) { "No shopping list found" }
        return list
    }

    /**
     * Reads only the current snapshot; returns null while coupons are still loading or when no
     * uuid matches.
     */
    fun findCoupon(uuid: String): Coupon? =
        couponsFlow.value.firstOrNull { it.uuid == uuid }

    /**
     * The refresh task is launched asynchronously, so onRefresh runs before it finishes.
     */
    fun refresh() {
        viewModelScope.launch(block = RefreshRewardsTask(this))
        messenger.components.actions.onRefresh.invoke()
    }
}
