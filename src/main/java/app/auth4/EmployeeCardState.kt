/*
 * Immutable snapshot of the employee card's feature flag, number, availability and toggle.
 */
package app.auth4

data class EmployeeCardState(
    val isFeatureEnabled: Boolean,
    val cardNumber: String,
    val isAvailable: Boolean,
    val isToggled: Boolean,
)
