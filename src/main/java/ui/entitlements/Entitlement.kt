package ui.entitlements

import model.EntitlementData

/**
 * Pairs the stored entitlement data with whether a consent change for it is still running.
 */
data class Entitlement(
    val data: EntitlementData,
    val isProcessing: Boolean
)
