/*
 * Maps the Tracker interface onto the Adjust SDK's global enabled switch, so reading and setting
 * the state go straight to the SDK.
 */
package adjust

import com.adjust.sdk.Adjust
import tracking.Tracker

/** Adjust (marketing attribution) as a tracker; it follows the marketing consent. */
class AdjustFramework : Tracker {
    override fun isEnabled() = Adjust.isEnabled()

    override fun setEnabled(enabled: Boolean) = Adjust.setEnabled(enabled)
}
