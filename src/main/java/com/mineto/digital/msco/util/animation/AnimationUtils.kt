/*
 * Float helpers for animation: clamp bounds a value, and lerp interpolates with the fraction
 * clamped to 0..1, so lerp(10, 20, 1.5) returns 20.
 */
package com.mineto.digital.msco.util.animation

class AnimationUtils {

    companion object {
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return start + clamp(0f, 1f, fraction) * (stop - start)
        }

        @JvmStatic
        fun clamp(min: Float, max: Float, value: Float): Float {
            return Math.max(min, Math.min(max, value))
        }
    }
}
