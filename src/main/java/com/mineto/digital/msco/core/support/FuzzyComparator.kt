/*
 * 0.0009 counts as zero and 0.001 does not; negative values are compared by their absolute value.
 */
package com.mineto.digital.msco.core.support

import kotlin.math.abs

/** Compares prices with a tolerance of less than a cent. */
object FuzzyComparator {
    private const val EPSILON = 0.001

    @JvmStatic
    fun isZero(value: Double): Boolean = abs(value) < EPSILON
}
