/*
 * Mutable corner coordinates of a detected code, default 0. ScanView uses the derived center for
 * its inside-frame test and the grab animation.
 */
package com.mineto.digital.msco.util.scanner

import android.graphics.Point

/**
 *
 *             tl_x/tl_y   tr_x/tr_y
 *                   +---------+
 *                   |         |
 *                   |         |
 *                   +---------+
 *            bl_x/bl_y   br_x/br_y
 */
class ScannedCodeCorners(var tl_x: Float = 0f, var tl_y: Float = 0f, var tr_x: Float = 0f, var tr_y: Float = 0f, var br_x: Float = 0f, var br_y: Float = 0f, var bl_x: Float = 0f, var bl_y: Float = 0f) {

    /**
     * Average of the four corners, truncated: x corners 10, 31, 10, 31 give 20.5, so 20.
     */
    val center: Point
        get() = Point(
                ((tl_x + tr_x + bl_x + br_x) / 4).toInt(),
                ((tl_y + tr_y + bl_y + br_y) / 4).toInt()
        )

}
