/*
 * Holds app-wide settings as mutable singleton properties with defaults; only serverUserId comes
 * from PersistenceProvider.
 */
package com.mineto.digital.msco.core.support.preference

import com.mineto.digital.msco.core.site.Site
import com.mineto.digital.msco.core.support.PersistenceProvider

object MscoSettings {

    // **************
    //  STORED DATA
    // **************
    var emulatorTestSite: Site? = null
    // Switch for the hide system bars functionality
    var hideSystemBars: Boolean = false
    var allowManualEanInput: Boolean = false
    var showExitGateCodeInPaymentSuccessScreen: Boolean = true
    var clearProductCacheAfterPurchase: Boolean = true
    /**
     * Read on first access and then cached, so later changes in PersistenceProvider are not seen
     * here.
     */
    val serverUserId: String by lazy {
        PersistenceProvider.instance.serverUserId
    }
    var hintSoundsVolume: Float = 0.5f
    var showCustomerLoyaltyCartItemBadgeIcon: Boolean = true

}
