package app.account

import app.auth3.AuthState
import app.employee.EmployeeCardState2

data class AccountScreenState(
    val authState: AuthState,
    val employeeCardState: EmployeeCardState2,
    val loyaltyId: String?,
    val customerId: String?
) {
    override fun toString(): String {
        val loyaltyIdText = if (loyaltyId == null) "null" else "ReweId(id=$loyaltyId)"
        val customerIdText = if (customerId != null) "CustomerId(id=$customerId)" else "null"
        return "UiState(authState=$authState, employeeCardState=$employeeCardState, loyaltyId=$loyaltyIdText, customerId=$customerIdText)"
    }
}
