/*
 * Keeps a mutable map of drawable resource overrides per MscoImage. A lookup returns the override
 * when one is set and otherwise the image's own default, and a later setting replaces an earlier
 * one for the same key.
 */
package com.mineto.digital.msco.util.image

import androidx.annotation.DrawableRes

object MscoImageProvider {
    @JvmStatic
    val instance: MscoImageProvider = this

    private val images = mutableMapOf<MscoImage, Int>()

    fun setImageResId(mscoImage: MscoImage, @DrawableRes resId: Int) {
        images[mscoImage] = resId
    }

    fun setImageResIds(map: Map<MscoImage, Int>) {
        images.putAll(map)
    }

    @DrawableRes
    fun getImageResId(mscoImage: MscoImage): Int = images[mscoImage] ?: mscoImage.default
}
