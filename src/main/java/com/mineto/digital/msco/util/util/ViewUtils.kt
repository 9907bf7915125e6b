package com.mineto.digital.msco.util.util

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Utils for working with views. Provides interaction with status bar, touch areas of views.
 */
class ViewUtils {

    companion object {

        /**
         * Extends the touch area of [child] by [top] pixels on every side, set on [parent] once its queue runs.
         */
        @JvmStatic
        fun expandTouchArea(parent: View, child: View, top: Int) {
            // Posting waits until after layout, since the hit rect is empty before then.
            parent.post {
                val rect = Rect()
                child.getHitRect(rect)
                // Despite its name, top widens every side. For example, a 40 px view with top = 10
                // gets a 60 px touch area.
                rect.top -= top
                rect.left -= top
                rect.right += top
                rect.bottom += top

                // The parent holds one TouchDelegate, so a later call replaces the earlier one.
                parent.touchDelegate = TouchDelegate(rect, child)
            }
        }

        /**
         * This method extracts the size of the status bar held by the host object's context.
         *
         * @param context the status bar's host object.
         * @return an integer containing the status bar's height.
         */
        @JvmStatic
        fun statusBarHeight(context: Context): Int {
            var result = 0
            val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")

            // getIdentifier returns 0 when the resource is absent, and then the height is reported
            // as 0.
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            }

            return result
        }

        /**
         * Sets status color [View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR] to light.
         */
        @JvmStatic
        fun setLightStatusBar(view: View) {
            view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        /**
         * Clears light color for status bar [View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR].
         */
        @JvmStatic
        fun clearLightStatusBar(view: View) {
            // Only the light flag is cleared and every other flag is kept.
            view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
