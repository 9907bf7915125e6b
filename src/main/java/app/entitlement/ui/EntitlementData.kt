package app.entitlement.ui

import payback.Entitlement

/**
 * This data class contain the selected entitlement and is being published by the [EntitlementViewModel].
 */
data class EntitlementData(
    val entitlement: Entitlement
) : EntitlementState {
    /**
     * Overrides the generated toString so it prints the Data label.
     */
    override fun toString(): String = "Data(entitlement=$entitlement)"
}
