/*
 * Lets a LottieAnimationView load an MscoLottieAnimation through the resource ID that
 * MscoLottieAnimationProvider maps to it.
 */
@file:JvmName("MscoLottieAnimationProviderKt")

package com.mineto.digital.msco.core.style

import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.setMscoAnimation(mscoLottieAnimation: MscoLottieAnimation) {
    // An animation with no mapped resource throws IllegalArgumentException here.
    this.setAnimation(MscoLottieAnimationProvider.getAnimationResId(mscoLottieAnimation))
}
