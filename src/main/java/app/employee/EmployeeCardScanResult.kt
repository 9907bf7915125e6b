/*
 * Scan outcome that the screen overlays onto the stored card's state.
 */
package app.employee

/**
 * Result of scanning the employee card; nothing scanned yet is [Undefined].
 */
sealed interface EmployeeCardScanResult {
    data object Undefined : EmployeeCardScanResult

    data object Success : EmployeeCardScanResult
}
