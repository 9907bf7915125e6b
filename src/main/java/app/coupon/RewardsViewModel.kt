package app.coupon

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.features.Feature
import app.flow3.PaybackLogoutFetcher
import app.logging.CrashLogger
import app.offers.data.CouponLoader
import app.preferences.PreferenceStore
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import coupon.Coupon
import entitlements.EntitlementRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The classic Benefits tab: the coupons of the "coupons" collection, the PAYBACK login and wallet,
 * and the sheets and coach marks the screen opens.
 */
class RewardsViewModel(
    couponLoader: CouponLoader,
    firestore: FirebaseFirestore,
    val paybackSource: EntitlementRepository,
    preferenceStore: PreferenceStore,
) : ViewModel() {

    val couponsFlow: StateFlow<List<Coupon>> = firestore.collection("coupons").snapshots()
        .map { snapshot -> snapshot.documents.mapNotNull { couponLoader.loadCoupon(it.getString("uuid") ?: it.id) }.sortedBy { it.order } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val paybackFlow = combine(paybackSource.observeAuth(), paybackSource.observeWallet()) { auth, wallet ->
        if (auth == null) PaybackState.Default
        else LoggedIn(wallet?.cardNumber.orEmpty(), wallet?.availablePoints?.toString(), wallet?.couponsEnabled ?: false, wallet?.vouchersEnabled ?: false)
    }

    // Sharing stops five seconds after the last subscriber leaves, so a short gap such as a
    // configuration change keeps the upstream running.
    val uiState: StateFlow<UiState> = combine(
        couponsFlow.map { coupons -> coupons.map { CouponHolder(it, 0) }.toImmutableList() },
        paybackFlow,
        preferenceStore.observe(Feature.PaybackVouchers),
    ) { coupons, payback, vouchersFlag ->
        // The voucher coach mark is for a PAYBACK login with vouchers, while the vouchers feature is on.
        val voucherCoachMark = vouchersFlag && (payback as? LoggedIn)?.vouchersEnabled == true
        UiState(false, false, voucherCoachMark, coupons, payback, RaffleState.Default, vouchersFlag)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        UiState(true, false, false, emptyList<CouponHolder>().toImmutableList(), PaybackState.Default, RaffleState.Default, false)
    )

    fun onScreenShown() = CrashLogger.log("Benefits screen shown")

    fun onScreenHidden() = CrashLogger.log("Benefits screen hidden")

    fun onSheetClosed(sheet: HomeSheet?) = CrashLogger.log("Benefits sheet closed: $sheet")

    fun onCouponDetailsClick(item: CouponHolder) = CrashLogger.log("Benefits coupon details: ${item.coupon.uuid}")

    fun onCouponCardAction() = CrashLogger.log("Benefits coupon card action")

    fun onCouponStateChange(item: CouponHolder, checked: Boolean) = CrashLogger.log("Benefits coupon ${item.coupon.uuid} checked: $checked")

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
