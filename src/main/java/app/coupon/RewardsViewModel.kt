package app.coupon

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.features.Feature
import app.helpers.QuantityMapper
import app.helpers.ShoppingListFavoriteMapper
import app.helpers.ShoppingListItemMapper
import app.flow3.PaybackLogoutFetcher
import app.logging.CrashLogger
import app.offers.data.CouponLoader
import app.offers.data.OfferRepository
import app.preferences.PreferenceStore
import app.raffle2.RaffleStore
import app.repository.PrizeRepository
import app.suggestions.ListDao
import app.tracking.CouponScreens
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import coupon.Coupon
import entitlements.EntitlementRepository
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import time.TimeConverter
import types.TypeResolver

/**
 * The classic Benefits tab: the coupons of the "coupons" collection, the PAYBACK login and wallet,
 * and the sheets and coach marks the screen opens.
 */
class RewardsViewModel(
    couponLoader: CouponLoader,
    firestore: FirebaseFirestore,
    val paybackSource: EntitlementRepository,
    preferenceStore: PreferenceStore,
    val tracker: AnalyticsTracker,
    // The active shopping list: a classic coupon is activated by putting it on the list.
    private val shoppingList: ListDao = ListDao(
        firestore, FirebaseAuth.getInstance(), ShoppingListFavoriteMapper(TimeConverter(ZoneId.systemDefault())),
        ShoppingListItemMapper(TypeResolver(), QuantityMapper(), TimeConverter(ZoneId.systemDefault())),
    ),
    private val listItems: OfferRepository = OfferRepository(firestore),
    raffles: RaffleStore = RaffleStore(firestore),
    prizes: PrizeRepository = PrizeRepository(firestore, FirebaseAuth.getInstance()),
    private val eligibility: RaffleCouponRedeemer = RaffleCouponRedeemer(FirebaseFunctions.getInstance()),
) : ViewModel() {

    val couponsFlow: StateFlow<List<Coupon>> = firestore.collection("coupons").snapshots()
        .map { snapshot -> snapshot.documents.mapNotNull { couponLoader.loadCoupon(it.getString("uuid") ?: it.id) }.sortedBy { it.order } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val activeItems = shoppingList.observeActiveItems().map { it?.second.orEmpty() }

    /**
     * The latest raffle with the user's won prizes of it (on the list when an unchecked entry has
     * the prize's uuid); no raffle gives RaffleState.Default. It may be played while the game's
     * eligibility check (raffle-isUserEligible) says so, asked again after each of the user's plays.
     */
    private val raffleFlow = combine(
        firestore.collection("raffles").snapshots().map(raffles::toRaffles),
        prizes.prizes(FirebaseAuth.getInstance().uid),
        activeItems,
        FirebaseAuth.getInstance().uid?.let { firestore.collection("users/$it/user-raffles-plays").snapshots() } ?: flowOf(null),
    ) { all, won, items, _ ->
        val now = LocalDateTime.now()
        all.maxByOrNull { it.validFrom }?.let { raffle ->
            val isValid = now in raffle.validFrom..raffle.validUntil
            val rafflePrizes = won.filter { it.raffleId == raffle.uuid }
                .map { prize -> Prize(prize, items.any { !it.checked && it.uuid == prize.uuid }) }
            val allowed = isValid && eligibility.redeem(raffle.uuid)
            Raffle(raffle.uuid, raffle.promoTemplate, isValid, raffle.validUntil.toLocalDate() == now.toLocalDate(), allowed, rafflePrizes.toImmutableList(), false)
        } ?: RaffleState.Default
    }

    private val paybackFlow = combine(paybackSource.observeAuth(), paybackSource.observeWallet()) { auth, wallet ->
        if (auth == null) PaybackState.Default
        else LoggedIn(wallet?.cardNumber.orEmpty(), wallet?.availablePoints?.toString(), wallet?.couponsEnabled ?: false, wallet?.vouchersEnabled ?: false)
    }

    // Sharing stops five seconds after the last subscriber leaves, so a short gap such as a
    // configuration change keeps the upstream running.
    val uiState: StateFlow<UiState> = combine(
        combine(couponsFlow, activeItems) { coupons, items ->
            @Suppress("UNCHECKED_CAST")
            (CouponQuantityMappingLambda()(coupons to items) as List<CouponHolder>).toImmutableList()
        },
        paybackFlow,
        preferenceStore.observe(Feature.PaybackVouchers),
        raffleFlow,
    ) { coupons, payback, vouchersFlag, raffle ->
        // The voucher coach mark is for a PAYBACK login with vouchers, while the vouchers feature is on.
        val voucherCoachMark = vouchersFlag && (payback as? LoggedIn)?.vouchersEnabled == true
        UiState(false, false, voucherCoachMark, coupons, payback, raffle, vouchersFlag)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        UiState(true, false, false, emptyList<CouponHolder>().toImmutableList(), PaybackState.Default, RaffleState.Default, false)
    )

    fun onScreenShown() = tracker.trackState(CouponScreens.benefits)

    fun onScreenHidden() = CrashLogger.log("Benefits screen hidden")

    fun onSheetClosed(sheet: HomeSheet?) = CrashLogger.log("Benefits sheet closed: $sheet")

    fun onCouponDetailsClick(item: CouponHolder) = CrashLogger.log("Benefits coupon details: ${item.coupon.uuid}")

    fun onCouponCardAction() = CrashLogger.log("Benefits coupon card action")

    /** Activating puts the coupon on the active shopping list (one more), deactivating takes it off; the list's entry reads back as the card's quantity. */
    fun onCouponStateChange(item: CouponHolder, checked: Boolean) {
        viewModelScope.launch {
            val list = shoppingList.observeActiveList().first() ?: return@launch
            val coupon = item.coupon
            listItems.changeQuantity(list.uuid, coupon.uuid, coupon.title, coupon.images.firstOrNull(), mapOf("type" to "coupon"), if (checked) 1 else -item.quantity)
        }
    }

    fun onRevealDismissed() = CrashLogger.log("Benefits coach mark dismissed")

    /** Ends the PAYBACK session (payback-logout); the session document going away logs the card out. */
    fun logoutPayback() {
        viewModelScope.launch {
            runCatching { PaybackLogoutFetcher(paybackSource).logout() }.onFailure { CrashLogger.logError("Could not log out of PAYBACK", it) }
        }
    }

    /** Opens the PAYBACK page of the Remote Config setting in the browser. */
    fun openPaybackApp(context: Context) {
        val url = FirebaseRemoteConfig.getInstance().getString("url_payback_registration")
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            .onFailure { CrashLogger.log("Could not open $url", it) }
    }

    /**
     * Reads only the current snapshot; returns null while coupons are still loading or when no
     * uuid matches.
     */
    fun findCoupon(uuid: String): Coupon? =
        couponsFlow.value.firstOrNull { it.uuid == uuid }
}
