/*
 * Composable side effects that change the host activity's window while they stay in composition
 * and undo the change on dispose, plus a state that renders a barcode bitmap. findActivity walks
 * the context wrappers to reach the window. When no activity is found, the effects do nothing.
 */
package com.mineto.digital.msco.core2.ui.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.mineto.digital.msco.util.util.BarcodeType
import com.mineto.digital.msco.util.util.CodeGenerationUtils
import java.io.IOException

/**
 * Unwraps ContextWrapper layers, such as a themed context, one at a time until an Activity
 * appears; a chain that ends in a non-wrapper gives null.
 */
internal tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** Hides the status and navigation bars while in composition. */
@Composable
fun HideSystemBarsDisposableEffect() {
    val window = LocalContext.current.findActivity()?.window
    // Keyed on the window, so a new window reruns the effect after the old one's onDispose has
    // restored its bars.
    DisposableEffect(window) {
        val controller = window?.let { WindowCompat.getInsetsController(it, it.decorView) }
        // Bars hidden this way reappear briefly on a swipe from the screen edge and then hide
        // again by themselves.
        controller?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller?.hide(WindowInsetsCompat.Type.systemBars())
        onDispose { controller?.show(WindowInsetsCompat.Type.systemBars()) }
    }
}

/** Turns the screen to full brightness while in composition (so a scanner reads the code shown). */
@Composable
fun MaxScreenBrightnessDisposableEffect() {
    val window = LocalContext.current.findActivity()?.window
    DisposableEffect(window) {
        // Saved before overriding; the window default is BRIGHTNESS_OVERRIDE_NONE, and onDispose
        // puts that value back unchanged.
        val previous = window?.attributes?.screenBrightness
        // The params are changed in place and then assigned again, because the window applies new
        // attributes only when they are assigned.
        window?.attributes = window?.attributes?.apply { screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL }
        onDispose {
            if (previous != null) window?.attributes = window?.attributes?.apply { screenBrightness = previous }
        }
    }
}

/** The code drawn as a [codeType] bitmap of [size]; null until sized, or when it cannot be encoded. */
@Composable
internal fun produceBarcodeBitmapState(
    content: String,
    size: IntSize,
    codeType: BarcodeType,
): State<Bitmap?> = produceState<Bitmap?>(null, content, size, codeType) {
    // Empty content or a zero-sized area yields null without calling the encoder; produceState
    // restarts this block whenever content, size or codeType changes.
    value = if (content.isEmpty() || size.width <= 0 || size.height <= 0) null else try {
        CodeGenerationUtils.createBarcodeBitmap(content, codeType, size.width, size.height)
    } catch (e: IOException) {
        null
    }
}
