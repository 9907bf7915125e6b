package app.coupon

import activation.ActivateCouponUseCase
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import analytics.AnalyticsComponent
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import org.robolectric.RobolectricTestRunner
import app.coupon.mapping.CategoryMapper
import app.coupon.mapping.CouponMapper
import app.coupon.mapping.StatusMapper
import app.coupon.ui.CouponViewModel
import app.loyalty4.LoyaltyCouponRepository
import app.screens.CouponDetailScreen
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import java.time.ZoneId
import observe.ObserveCouponUseCase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import refresh.CouponRefreshService
import status.CouponStatusUseCase
import time.TimeConverter

/** Coupon detail (CouponDetail route) with its real view model on the Firestore stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailTest {
    /** The compose rule's host activity is no app activity, so the package manager learns it first. */
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val firestore = FirebaseFirestore.getInstance()
    private val repository = LoyaltyCouponRepository(
        firestore, FirebaseFunctions.getInstance(),
        CouponMapper(TimeConverter(ZoneId.of("UTC")), StatusMapper(), CategoryMapper()), StatusMapper()
    )

    @OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)
    private fun show(couponId: String) {
        val statusUseCase = CouponStatusUseCase(repository)
        val viewModel = CouponViewModel(
            ObserveCouponUseCase(repository), SavedStateHandle(mapOf("couponUuid" to couponId)),
            ActivateCouponUseCase(repository), statusUseCase, statusUseCase, AnalyticsComponent(), CouponRefreshService(repository)
        )
        compose.setContent { CouponDetailScreen(rememberNavController(), null, null, viewModel) }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun storedStatus(couponId: String): Any? {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        return repository.couponDocument(uid).document(couponId).get().result.get("status")
    }

    @Test
    fun activatingAnAvailableCouponWritesThePendingStatusAndShowsIt() {
        show("coupon-available")
        waitForText("Müller Milch Protein")
        compose.onNodeWithText("Aktivieren").performClick()
        compose.waitUntil(5_000) { storedStatus("coupon-available") == "ACTIVATED_PENDING" }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Aktivieren").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun deactivatingAnActivatedCouponWritesAvailablePending() {
        show("coupon-activated")
        waitForText("Bio Bananen")
        compose.onNodeWithText("Deaktivieren").performClick()
        compose.waitUntil(5_000) { storedStatus("coupon-activated") == "AVAILABLE_PENDING" }
        assertEquals("AVAILABLE_PENDING", storedStatus("coupon-activated"))
    }
}
