/*
 * Calls showCouponDialog with both dependencies and the AuthStep.Onboarding step.
 */
package app.coupon

import t0.k1_2
import w0.V_2

class OnboardingStarter(private val dataSource: k1_2, private val stateProvider: V_2) {

    suspend fun start() {
        showCouponDialog(dataSource, stateProvider, AuthStep.Onboarding)
    }
}
