/*
 * Calls apply before storing the flag, so if apply throws, the stored flag keeps its old value.
 */
package firebase

import tracking.Tracker

/** A tracker whose switch is [apply]: Crashlytics' collection, or the sandbox log. */
class TrackerFramework(private val apply: (Boolean) -> Unit) : Tracker {
    private var enabled = false

    override fun isEnabled() = enabled

    override fun setEnabled(enabled: Boolean) {
        apply(enabled)
        this.enabled = enabled
    }
}
