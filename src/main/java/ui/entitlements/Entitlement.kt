/*
 * Pairs a payback entitlement record with its own processing flag.
 */
package ui.entitlements

import payback.Entitlement as EntitlementData

data class Entitlement(
    val data: EntitlementData,
    val isProcessing: Boolean
)
