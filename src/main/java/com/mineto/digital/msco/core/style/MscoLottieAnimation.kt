/*
 * Identifies each animation by name only; no fields or resource ids are stored here.
 */
package com.mineto.digital.msco.core.style

/** The Lottie animations the module shows; [MscoLottieAnimationProvider] maps each to a raw file. */
enum class MscoLottieAnimation {
    MANUAL_EAN_INPUT,
    AREA_INPUT,
    LENGTH_INPUT,
    WEIGHT_INPUT
}
