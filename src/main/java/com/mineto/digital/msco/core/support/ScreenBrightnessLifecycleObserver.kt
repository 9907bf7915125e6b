package com.mineto.digital.msco.core.support

import android.app.Activity
import android.view.WindowManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.ref.WeakReference

/**
 * A lifecycle observer that sets full screen brightness for an activity while it is in the
 * foreground and restores the previous brightness when it is paused.
 */
class ScreenBrightnessLifecycleObserver(private val activity: WeakReference<Activity>) :
    DefaultLifecycleObserver {

    /**
     * Used only when the activity is already gone at construction, since otherwise it is replaced
     * by the window's value.
     */
    private var defaultScreenBrightness: Float = 0.5f

    init {
        activity.get()?.let {
            // Captured once at construction, so the brightness to restore is the one the window
            // had when this observer was created.
            defaultScreenBrightness = it.window.attributes.screenBrightness
        }
    }

    /**
     * Adjust the screen brightness for the weak referenced [activity] by setting
     * [WindowManager.LayoutParams.screenBrightness] for [Window]. The screenBrightness value
     * is a proportion between [0.0 - 1.0] where 1 means using the full brightness.
     */
    private fun adjustScreenBrightness(screenBrightness: Float) {
        // Does nothing once the activity has been garbage collected.
        activity.get()?.apply {
            // adjust the screen brightness
            val windowLayoutParams = window.attributes
            windowLayoutParams.screenBrightness = screenBrightness
            // Assigning the attributes back is what makes the window apply the change.
            window.attributes = windowLayoutParams
        }
    }

    /**
     * Called when the activity is paused.
     *
     * Restores the screen brightness for the [activity] that was set when this observer
     * was created.
     *
     * @see ScreenBrightnessLifecycleObserver#adjustScreenBrightness(float)
     */
    override fun onPause(owner: LifecycleOwner) {
        adjustScreenBrightness(defaultScreenBrightness)
    }

    /**
     * After onPause one can re-interact with the activity. The brightness value will be
     * set to full brightness.
     *
     * @see ScreenBrightnessLifecycleObserver#adjustScreenBrightness(float)
     */
    override fun onResume(owner: LifecycleOwner) {
        adjustScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
    }
}
