/*
 * Maps animation progress from 0 to 1 onto a value that rises, swings past 1 and settles, by
 * multiplying a decaying exponential with a cosine of 1.5 periods.
 */
package com.mineto.digital.msco.util.animation.interpolator

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp

/** A damped spring that overshoots once and settles at 1; a lower [bounciness] settles sooner. */
class SpringInterpolator(private val bounciness: Float = 0.3f) : Interpolator {
    /**
     * With bounciness 0.8 at input 1/3, exp(-2.5) ≈ 0.082 and cos(π) = -1, so the result is 1.082.
     * Inputs of 1 or more are forced to exactly 1, because the decay never reaches zero.
     * Bounciness below 0.05 is raised to 0.05.
     */
    override fun getInterpolation(input: Float): Float =
        (1 - exp(-input * 6.0 / bounciness.coerceAtLeast(0.05f)) * cos(input * 2 * PI * 1.5)).toFloat()
            .let { if (input >= 1f) 1f else it }

    companion object {
        @JvmStatic
        fun softSpring() = SpringInterpolator(0.5f)

        @JvmStatic
        fun extraSoftSpring() = SpringInterpolator(0.8f)
    }
}
