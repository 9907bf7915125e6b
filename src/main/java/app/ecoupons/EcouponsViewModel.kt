/*
 * Exposes the e-coupons overlay's UI state, which overlayState builds from auth changes, an App
 * Check token and the e-coupons URL.
 */
package app.ecoupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payback.UiState
import app.payback.fetchAppCheckToken
import app.payback.overlayState
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import entitlements.EntitlementRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn

/** The PAYBACK e-coupons overlay (EcouponsRoute): like the vouchers overlay, on the e-coupons page. */
class EcouponsViewModel(
    repository: EntitlementRepository,
    firebaseManager: FirebaseAppCheck,
    val urlSettings: FirebaseRemoteConfig,
) : ViewModel() {
    /**
     * The URL is read once, at construction. retry(3) reruns a failing token fetch up to three
     * more times. WhileSubscribed(5000) keeps everything upstream alive for 5 s after the last
     * collector leaves.
     */
    internal val state: StateFlow<UiState> = overlayState(
        repository.observeAuth(),
        flow { fetchAppCheckToken(firebaseManager) }.retry(3),
        urlSettings.getString("url_payback_ecoupons"),
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState(true, false, "", "", ""))
}
