/*
 * Static helpers that work out an image source and pass it to the loadImage overloads inherited
 * from ImageLoader. Product loads swap a null main URI for a local fallbackImage.jpeg in the app
 * files directory. CMS loads build the URI from the API caller's base URL. Null or empty paths
 * return without touching the view. Each entry point comes in two forms: one takes a Callback, the
 * other a Glide RequestListener<Drawable>. ContextProvider.context and APICallerProvider.apiCaller
 * must be ready before these run.
 */
package com.mineto.digital.msco.core.networking.image

import com.bumptech.glide.request.RequestListener as ImageLoadListener
import android.net.Uri
import android.widget.ImageView

import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.util.image.ImageLoader
import com.mineto.digital.msco.util.image.ImageSize
import com.mineto.digital.msco.util.util.ContextProvider

import java.io.File

/**
 * Class providing common static image loader implementations for the app.
 */

class CommonImageLoader : ImageLoader() {

    companion object {

        /**
         * JvmOverloads gives Java callers versions that drop the trailing default parameters.
         */
        @JvmStatic
        @JvmOverloads
        fun loadProductImage(target: ImageView, mainImageUri: Uri?, fallbackImageUri: Uri? = null,
                             cornerRadius: Float = 0f, callback: Callback? = null) {
            // A non-null fallback selects the four-argument loadImage form that also receives the
            // fallback URI.
            if (fallbackImageUri != null) {
                loadImage(target, mainImageUri ?: buildFileUri(File(
                        ContextProvider.context.filesDir, "fallbackImage.jpeg")),
                        fallbackImageUri, cornerRadius, callback)
            } else {
                loadImage(target, mainImageUri ?: buildFileUri(File(
                        ContextProvider.context.filesDir, "fallbackImage.jpeg")),
                        cornerRadius, callback)
            }
        }

        /**
         * This has no JvmOverloads, so Java callers must pass every argument, including the
         * listener.
         */
        @JvmStatic
        fun loadProductImage(target: ImageView, mainImageUri: Uri?, fallbackImageUri: Uri? = null,
                             cornerRadius: Float = 0f, callback: ImageLoadListener<android.graphics.drawable.Drawable>) {
            if (fallbackImageUri != null) {
                loadImage(target, mainImageUri ?: buildFileUri(File(
                        ContextProvider.context.filesDir, "fallbackImage.jpeg")),
                        fallbackImageUri, cornerRadius, callback)
            } else {
                loadImage(target, mainImageUri ?: buildFileUri(File(
                        ContextProvider.context.filesDir, "fallbackImage.jpeg")),
                        cornerRadius, callback)
            }
        }

        @JvmStatic
        fun buildProductUri(product: ProductDetail, size: ImageSize): Uri {
            // Without a main image, every size resolves to the local fallback file URI.
            val mainImage = product.mainImage ?: return buildFileUri(File(
                    ContextProvider.context.filesDir, "fallbackImage.jpeg"))
            // The when covers every ImageSize, so adding a size forces a new branch here.
            return when (size) {
                ImageSize.DETAIL_IMAGE -> mainImage.detail
                ImageSize.THUMBNAIL -> mainImage.thumbnail
                ImageSize.MAP_ICON -> mainImage.icon
            }
        }

        @JvmStatic
        @JvmOverloads
        fun loadImage(target: ImageView, path: String?, imageSize: ImageSize, cornerRadius: Float = 0f, multiplier: Int = 2, callback: Callback? = null) {
            // The view keeps its current content for an empty or null path.
            if (path.isNullOrEmpty()) return
            // buildCMSUri gets the base URL, path, size and multiplier, which defaults to 2.
            loadImage(target, buildCMSUri(APICallerProvider.apiCaller.baseUrl, path, imageSize, multiplier),
                    cornerRadius, callback)
        }

        @JvmStatic
        fun loadImage(target: ImageView, path: String?, imageSize: ImageSize, cornerRadius: Float = 0f, multiplier: Int = 2, callback: ImageLoadListener<android.graphics.drawable.Drawable>) {
            if (path.isNullOrEmpty()) return
            loadImage(target, buildCMSUri(APICallerProvider.apiCaller.baseUrl, path, imageSize, multiplier),
                    cornerRadius, callback)
        }

        @JvmStatic
        @JvmOverloads
        fun loadBase64Image(target: ImageView, path: String?, cornerRadius: Float = 0f, callback: Callback? = null) {
            // Unlike the CMS loaders, the path string goes to loadImage as is, with no URI
            // building.
            if (path.isNullOrEmpty()) return
            loadImage(target, path, cornerRadius, callback)
        }

        @JvmStatic
        fun loadBase64Image(target: ImageView, path: String?, cornerRadius: Float = 0f, callback: ImageLoadListener<android.graphics.drawable.Drawable>) {
            if (path.isNullOrEmpty()) return
            loadImage(target, path, cornerRadius, callback)
        }
    }
}
