/*
 * Holds the employee card screen's state by combining the stored card from PrefsStore with local
 * input, error and scan-result flows. Typing and submitting, or scanning, both end in link. link
 * either flags the input invalid, or saves the number and raises Success until the success dialog
 * is dismissed.
 */
package app.employee

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.Serializable
import storage.PrefsStore

/** The employee card screen (reached from the settings). */
@Serializable
data object EmployeeCardRoute

/** The employee card screen: the stored card, the number being typed, and whether the last one was refused. */
data class EmployeeCardUiState(
    val cardState: EmployeeCardState,
    val input: String = "",
    val isInputInvalid: Boolean = false,
)

/** The employee card screen's view model: links a card by its number (typed or scanned) and removes it. */
class EmployeeCardViewModel(private val prefsStore: PrefsStore) : ViewModel() {
    private val input = MutableStateFlow("")
    private val invalid = MutableStateFlow(false)
    private val scanResult = MutableStateFlow<EmployeeCardScanResult>(EmployeeCardScanResult.Undefined)

    /**
     * On every emission the stored card's scanResult is replaced by the local one. The initial
     * value uses the stored card unchanged.
     */
    val uiState: StateFlow<EmployeeCardUiState> =
        combine(prefsStore.versionFlow, input, invalid, scanResult) { card, text, isInvalid, result ->
            EmployeeCardUiState(card.copy(scanResult = result), text, isInvalid)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EmployeeCardUiState(prefsStore.versionFlow.value))

    fun onInputChange(text: String) {
        // Non-digits are dropped, so "12 34-5" becomes "12345". Any edit clears the error.
        input.value = text.filter(Char::isDigit)
        invalid.value = false
    }

    fun onSubmitClick() = link(input.value)

    /** The first code read by the scanner is the card number. */
    fun onScannerBarcodesReceived(codes: List<String>) {
        // An empty list does nothing. Scanned codes skip the digit filter.
        codes.firstOrNull()?.let(::link)
    }

    fun onRemoveConfirmed() {
        prefsStore.saveEmployeeIds(emptyList())
    }

    fun onEmployeeCardSuccessDialogDismiss() {
        scanResult.value = EmployeeCardScanResult.Undefined
    }

    private fun link(number: String) {
        // Blank input, empty included, only sets the error and saves nothing.
        if (number.isBlank()) {
            invalid.value = true
            return
        }
        // Replaces any stored ids with just this one, then clears the field.
        prefsStore.saveEmployeeIds(listOf(number))
        input.value = ""
        scanResult.value = EmployeeCardScanResult.Success
    }
}
