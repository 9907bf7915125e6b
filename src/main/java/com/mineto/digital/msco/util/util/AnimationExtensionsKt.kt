/*
 * Exposes a view background's corner radius as a ValueProperty for the additive animations
 * library. The getter and setter act on the target view's own background, not the receiver
 * drawable; a background that is not a GradientDrawable reads 0 and ignores writes.
 */
@file:JvmName("AnimationExtensionsKt")

package com.mineto.digital.msco.util.util

import android.graphics.drawable.GradientDrawable
import android.view.View
import at.wirecube.additiveanimations.helper.LambdaValueProperty
import at.wirecube.additiveanimations.helper.ValueProperty

private fun getCornerRadius(drawableView: View): Float {
    return (drawableView.background as? GradientDrawable)?.cornerRadius ?: 0.0f
}

private fun setCornerRadius(drawableView: View, cornerRadius: Float) {
    (drawableView.background as? GradientDrawable)?.cornerRadius = cornerRadius
}

val GradientDrawable.cornerRadiusProperty: ValueProperty<View>
    get() = LambdaValueProperty(
        name = "cornerRadiusProperty",
        setter = { drawableView, v -> setCornerRadius(drawableView, v) },
        getter = { getCornerRadius(it) }
    )
