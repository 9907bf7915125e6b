/*
 * Adds ImageView extensions that hand the view itself, the image source, a corner radius and
 * either a Glide request listener or an optional ImageLoader.Callback to ImageLoader or
 * CommonImageLoader. Each source kind has both variants.
 */
package com.mineto.digital.msco.core.support.extensions

import com.bumptech.glide.request.RequestListener as ImageLoadListener
import android.net.Uri
import android.widget.ImageView

import com.mineto.digital.msco.core.networking.image.CommonImageLoader
import com.mineto.digital.msco.util.image.ImageLoader

/**
 * The listener has no default, so a call giving only a Uri and a radius resolves to the callback
 * overload further down.
 */
fun ImageView.loadImage(imageUri: Uri, cornerRadius: Float = 0f, listener: ImageLoadListener<android.graphics.drawable.Drawable>) {
    ImageLoader.loadImage(this, imageUri, cornerRadius, listener)
}
/**
 * Both orientation URIs go unchanged to CommonImageLoader. The wrong-orientation one defaults to
 * null.
 */
fun ImageView.loadProductImage(correctOrientationImageUri: Uri?, wrongOrientationImageUri: Uri? = null, cornerRadius: Float = 0f, listener: ImageLoadListener<android.graphics.drawable.Drawable>) {
    CommonImageLoader.loadProductImage(this, correctOrientationImageUri, wrongOrientationImageUri, cornerRadius, listener)
}

fun ImageView.loadImage(base64: String, cornerRadius: Float = 0f, listener: ImageLoadListener<android.graphics.drawable.Drawable>) {
    ImageLoader.loadImage(this, base64, cornerRadius, listener)
}

fun ImageView.loadProductImage(correctOrientationImageUri: Uri?, wrongOrientationImageUri: Uri? = null, cornerRadius: Float = 0f, callback: ImageLoader.Callback? = null) {
    CommonImageLoader.loadProductImage(this, correctOrientationImageUri, wrongOrientationImageUri, cornerRadius, callback)
}

fun ImageView.loadImage(imageUri: Uri, cornerRadius: Float = 0f, callback: ImageLoader.Callback? = null) {
    ImageLoader.loadImage(this, imageUri, cornerRadius, callback)
}

fun ImageView.loadImage(base64: String, cornerRadius: Float = 0f, callback: ImageLoader.Callback? = null) {
    ImageLoader.loadImage(this, base64, cornerRadius, callback)
}
