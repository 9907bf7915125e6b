/*
 * One callback, onTrackScreen, with no arguments and no result.
 */
package com.mineto.digital.msco.core.tracking

/** A screen that reports its own screen view when it is shown. */
interface ScreenViewTrackable {
    fun onTrackScreen()
}
