/*
 * Sets an activity's requested orientation from its smallest screen width.
 */
package orientation

import android.app.Activity
import android.content.pm.ActivityInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** Keeps phones in portrait; tablets (smallest width 600dp and up) may rotate. */
class ScreenOrientationActivityTrait(val scope: CoroutineScope = MainScope()) {

    suspend fun observe(activity: Activity) {
        // smallestScreenWidthDp does not change on rotation, so the decision is stable. For
        // example, 411 gives portrait, while 600 or 800 leaves the orientation unspecified.
        val isTablet = activity.resources.configuration.smallestScreenWidthDp >= 600
        activity.requestedOrientation =
            if (isTablet) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
