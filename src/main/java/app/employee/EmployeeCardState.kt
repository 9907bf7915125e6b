package app.employee

/**
 * Every property has a default, so a bare constructor call gives a disabled, unscanned card with
 * an empty number.
 */
data class EmployeeCardState(

    val isFeatureEnabled: Boolean = false,

    /**
     * Card number of the employee card.
     */
    val cardNumber: String = "",

    val isAvailable: Boolean = false,

    val isToggled: Boolean = false,

    /**
     * Scanned cardNumber result.
     */
    val scanResult: EmployeeCardScanResult = EmployeeCardScanResult.Undefined,
)
