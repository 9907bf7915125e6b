/*
 * Extension helpers that resolve MscoImage values through MscoImageProvider, so views pick up any
 * configured overrides.
 */
@file:JvmName("MscoImageProviderKt")

package com.mineto.digital.msco.util.image

import android.widget.ImageView
import android.widget.TextView

fun ImageView.setMscoImage(mscoImage: MscoImage) = setImageResource(MscoImageProvider.getImageResId(mscoImage))

/**
 * Each null side maps to resource 0, which leaves that side without a drawable and clears any
 * drawable already there.
 */
fun TextView.setMscoImages(
    start: MscoImage? = null,
    top: MscoImage? = null,
    end: MscoImage? = null,
    bottom: MscoImage? = null
) = setCompoundDrawablesRelativeWithIntrinsicBounds(
    start?.let(MscoImageProvider::getImageResId) ?: 0,
    top?.let(MscoImageProvider::getImageResId) ?: 0,
    end?.let(MscoImageProvider::getImageResId) ?: 0,
    bottom?.let(MscoImageProvider::getImageResId) ?: 0
)
