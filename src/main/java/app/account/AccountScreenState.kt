/*
 * Holds the account screen's login flag, employee card state and optional IDs, with its own string
 * form.
 */
package app.account

import app.employee.EmployeeCardState

data class AccountScreenState(
    val isLoggedIn: Boolean,
    val employeeCardState: EmployeeCardState,
    val loyaltyId: String?,
    val customerId: String?
) {
    override fun toString(): String {
        // A null ID prints as the bare word null, while 42 prints wrapped, as id=42 inside the
        // type tag.
        val loyaltyIdText = if (loyaltyId == null) "null" else "ReweId(id=$loyaltyId)"
        val customerIdText = if (customerId != null) "CustomerId(id=$customerId)" else "null"
        return "UiState(isLoggedIn=$isLoggedIn, employeeCardState=$employeeCardState, loyaltyId=$loyaltyIdText, customerId=$customerIdText)"
    }
}
