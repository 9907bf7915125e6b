/*
 * Calls c on the given k1_2 only when the current employee card scan result is Success, and
 * otherwise does nothing.
 */
package app.account

import androidx.compose.runtime.State
import app.employee.EmployeeCardStatus
import t0.k1_2

private class ReloadIfSuccessCoroutine(
    private val sheetState: k1_2,
    private val state: State<AccountScreenState>
) {
    suspend operator fun invoke() {
        if (state.value.employeeCardState.scanResult == EmployeeCardStatus.Success) {
            sheetState.c()
        }
    }
}
