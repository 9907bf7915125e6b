package app.itemsheet

import android.content.Context
import com.google.android.gms.common.SignInButton

/** Wraps a single callback; [kind] selects which event or view it serves. */
class ActionDispatcher(private val action: () -> Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Kinds 0 to 2 ignore the input and return Unit; any other kind treats the input as a Context
     * and returns a view.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Tap gesture
            0 -> {
                action()
                return Unit
            }
            // Keyboard action
            1 -> {
                action()
                return Unit
            }
            // Map click
            2 -> {
                action()
                return Unit
            }
            // Factory for the sign-in button view
            else -> {
                // Throws ClassCastException if a non-Context reaches the view factory branch.
                val context = input as Context
                return SignInButton(context).apply {
                    // wide button
                    setSize(1)
                    // The click listener only runs the wrapped action; the view argument is
                    // dropped.
                    setOnClickListener { action() }
                }
            }
        }
    }
}
