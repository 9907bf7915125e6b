/*
 * Keeps the last switched value in a field that starts false, whatever Firebase's own collection
 * setting is, until setEnabled is called.
 */
package firebase

import com.google.firebase.analytics.FirebaseAnalytics
import tracking.Tracker

/** Firebase Analytics as a tracker: switching it sets its collection. */
class FirebaseAnalyticsFramework(private val analytics: FirebaseAnalytics) : Tracker {
    private var enabled = false

    override fun isEnabled() = enabled

    override fun setEnabled(enabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enabled)
        this.enabled = enabled
    }
}
