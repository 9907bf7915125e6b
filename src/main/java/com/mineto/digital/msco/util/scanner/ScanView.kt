package com.mineto.digital.msco.util.scanner

import android.graphics.Point
import kotlin.math.pow
import kotlin.math.sqrt

fun Point.distanceToPoint(point: Point): Float {
    // Euclidean distance; e.g. (0,0) to (3,4) gives 5.
    return sqrt((x - point.x).toFloat().toDouble().pow(2.0).toFloat() + (y - point.y).toFloat().toDouble().pow(2.0).toFloat())
}
