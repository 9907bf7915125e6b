/*
 * Forwards activity resume and pause to one of two analytics backends, chosen by kind. Kind 0
 * dispatches generic lifecycle events to MobileCore, and any other value calls Adjust. The other
 * callbacks do nothing.
 */
package analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.adjust.sdk.Adjust

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore

internal class LifecycleCallbacks(val kind: Int): Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
        // On resume, kind 0 sends action "start" with an explicit null "additionalcontextdata"
        // entry, so the key is present even though it has no value.
        when (kind) {
            0 -> {
                val data = hashMapOf<String, Any?>("action" to "start", "additionalcontextdata" to null)
                Event.Builder("LifecycleResume", "com.adobe.eventType.generic.lifecycle", "com.adobe.eventSource.requestContent", null).setEventData(data).build().run {
                    MobileCore.dispatchEvent(this)
                }
            }

            else -> {
                // Adjust is told of every resumed activity, and the matching onPause below calls
                // Adjust.onPause for the same kinds.
                Adjust.onResume()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (kind) {
            0 -> {
                // Pause carries only the action and has no additionalcontextdata key, unlike
                // resume.
                val data = hashMapOf<String, Any?>("action" to "pause")
                Event.Builder("LifecyclePause", "com.adobe.eventType.generic.lifecycle", "com.adobe.eventSource.requestContent", null).setEventData(data).build().run {
                    MobileCore.dispatchEvent(this)
                }
            }

            else -> {
                Adjust.onPause()
            }
        }
    }
}
