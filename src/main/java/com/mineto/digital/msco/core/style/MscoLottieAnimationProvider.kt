/*
 * Maps each MscoLottieAnimation to a raw Lottie resource ID, starting with four built-in entries
 * that callers can override one at a time or in bulk at runtime.
 */
package com.mineto.digital.msco.core.style

import com.mineto.digital.msco.core.R

object MscoLottieAnimationProvider {
    /**
     * Mutable so that the setters below can replace or add entries after startup.
     */
    private val animations = mutableMapOf(
        MscoLottieAnimation.MANUAL_EAN_INPUT to R.raw.sc_scan_manual_ean,
        MscoLottieAnimation.AREA_INPUT to R.raw.sc_animation_area_input,
        MscoLottieAnimation.LENGTH_INPUT to R.raw.sc_animation_length_input,
        MscoLottieAnimation.WEIGHT_INPUT to R.raw.sc_animation_weight_input
    )

    @JvmStatic
    fun getAnimationResId(mscoLottieAnimation: MscoLottieAnimation): Int {
        // A key with no mapping fails at once with IllegalArgumentException instead of returning a
        // placeholder ID.
        return animations[mscoLottieAnimation] ?: throw IllegalArgumentException(
            "No animation resource ID defined for $mscoLottieAnimation"
        )
    }

    @JvmStatic
    fun setAnimationResId(mscoLottieAnimation: MscoLottieAnimation, resId: Int) {
        // Replaces any existing mapping for this animation.
        animations[mscoLottieAnimation] = resId
    }

    @JvmStatic
    fun setAnimationResIds(map: Map<MscoLottieAnimation, Int>) {
        // Keys in map overwrite their current IDs, and keys not in map keep theirs.
        animations.putAll(map)
    }
}
