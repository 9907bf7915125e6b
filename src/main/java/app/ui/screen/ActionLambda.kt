/*
 * Adapts a one-argument callback into a no-argument click handler that forwards a value from the
 * shared state: kind 0 sends a TextFieldValue's text, kind 1 clears the state first, and other
 * kinds send its String.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.categories.CategoryList

class ActionLambda(
    private val onAction: (Any?) -> Unit,
    private val valueState: MutableState<Any?>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> onAction((valueState.value as TextFieldValue).text)
            1 -> {
                // Kind 1 therefore always forwards an empty string and leaves a String in the
                // state.
                valueState.value = ""
                onAction(valueState.value as String)
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val firstIndex = CategoryList.firstIndex
                onAction(valueState.value as String)
            }
        }
        return Unit
    }
}
