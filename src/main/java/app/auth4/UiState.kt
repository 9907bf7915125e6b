/*
 * Groups the auth, code, payback, employee card, raffle and loyalty state into one immutable
 * value.
 */
package app.auth4

import app.auth3.AuthState
import app.employee.PaybackState

data class UiState(
    val authState: AuthState,
    val codeString: String?,
    val paybackState: PaybackState,
    val employeeCardState: EmployeeCardState,
    val raffleState: RaffleState,
    val isLoyaltyEnabled: Boolean,
    val loyaltyState: LoyaltyState,
)
