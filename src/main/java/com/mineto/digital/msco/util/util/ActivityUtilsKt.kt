/*
 * Hides the status and navigation bars; the Activity version delegates to its window, which is set
 * to draw behind the bars, and a swipe from the edge shows them temporarily.
 */
@file:JvmName("ActivityUtilsKt")

package com.mineto.digital.msco.util.util

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.hideSystemBars() {
    window.hideSystemBars()
}

fun Window.hideSystemBars() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
    val defaultWindowInsetsController = WindowInsetsControllerCompat(this, decorView)
    defaultWindowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    defaultWindowInsetsController.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}
