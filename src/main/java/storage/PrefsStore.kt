/*
 * Keeps the employee card in private SharedPreferences and mirrors it in a StateFlow. Every write
 * re-reads the preferences into that flow, so versionFlow always reflects the last save or toggle.
 */
package storage

import android.content.Context
import app.employee.EmployeeCardState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The employee card kept on the device: its number and whether it is switched on; the feature
 * itself is on while [isFeatureEnabled] says so.
 */
class PrefsStore(context: Context, private val isFeatureEnabled: () -> Boolean) {
    /**
     * Declared before card because card's initializer calls read(), which needs prefs.
     */
    private val prefs = context.getSharedPreferences("employee_card", Context.MODE_PRIVATE)
    private val card = MutableStateFlow(read())

    /** The employee card as stored. */
    val versionFlow: StateFlow<EmployeeCardState> get() = card

    /** Stores the employee's card number (the first id); no ids remove the card. */
    fun saveEmployeeIds(ids: List<String>) {
        // For example, ["123","456"] stores "123" with the toggle on, while an empty list stores
        // "" with the toggle off.
        val number = ids.firstOrNull().orEmpty()
        prefs.edit().putString(KEY_NUMBER, number).putBoolean(KEY_TOGGLED, number.isNotEmpty()).apply()
        // apply() updates the in-memory values at once, so read() sees the new values before they
        // reach disk.
        card.value = read()
    }

    fun setToggled(toggled: Boolean) {
        prefs.edit().putBoolean(KEY_TOGGLED, toggled).apply()
        card.value = read()
    }

    private fun read(): EmployeeCardState {
        val number = prefs.getString(KEY_NUMBER, null).orEmpty()
        // isFeatureEnabled is called on every read, so a change to it shows only after the next
        // save or toggle. setToggled(true) without a number stores true but still yields isToggled
        // false.
        return EmployeeCardState(
            isFeatureEnabled = isFeatureEnabled(),
            cardNumber = number,
            isAvailable = number.isNotEmpty(),
            isToggled = number.isNotEmpty() && prefs.getBoolean(KEY_TOGGLED, false),
        )
    }

    private companion object {
        const val KEY_NUMBER = "card_number"
        const val KEY_TOGGLED = "toggled"
    }
}
