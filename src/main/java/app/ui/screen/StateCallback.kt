/*
 * Forwards a value to a one-argument callback and updates a shared MutableState, with variant
 * choosing the order and what is passed. Some branches write false or the incoming string into the
 * state, before or after the callback runs. Each branch returns Unit.
 */
package app.ui.screen

import imageloading.SuccessState
import runtime.MutableState
import textfield.RewardBody

class StateCallback(
    val callback: (Any?) -> Any?,
    val state: MutableState<Any?>,
    val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val handler = callback
        val holder = state
        when (variant) {
            0 -> {
                // Variant 0 ignores p1; the state must already hold a RewardBody, or the cast
                // throws.
                handler.invoke((holder.getValue() as RewardBody).body.text)
                return Unit
            }

            1 -> {
                val success = p1 as SuccessState
                val painter = success.painter
                handler(painter)
                holder.setValue(false)
                return Unit
            }

            2 -> {
                val list = p1 as List<String>
                holder.setValue(false)
                handler(list)
                return Unit
            }

            3 -> {
                val s = p1 as String
                holder.setValue(s)
                // The callback receives the value read back from the state, not p1 itself.
                handler(holder.getValue())
                return Unit
            }

            else -> {
                val s = p1 as String
                handler(s)
                holder.setValue(false)
                return Unit
            }
        }
    }
}
