/*
 * Loads images into ImageView targets with Glide, either from base64 JPEG data or from URIs, with
 * an optional lower-resolution thumbnail and rounded corners, and builds file and CMS URIs for
 * them. Every URI-based load shows a placeholder read lazily from a file in the app's files
 * directory and held in one companion field that all calls share. Callers get results through a
 * raw Glide RequestListener or through the Callback interface, which a private adapter turns into
 * one.
 */
package com.mineto.digital.msco.util.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mineto.digital.msco.util.util.ContextProvider

import java.io.File
import java.io.IOException

open class ImageLoader {
    /**
     * Result hook that does not depend on Glide; a failure arrives as an IOException wrapping the
     * Glide error.
     */
    interface Callback {
        fun onResourceReady(resource: Drawable)

        fun onLoadFailed(e: IOException)
    }

    companion object {
        /**
         * File name, relative to the app's files directory, that getFallbackDrawable decodes into
         * the placeholder.
         */
        const val FALLBACK_IMAGE = "fallbackImage.jpeg"

        @JvmStatic
        fun buildFileUri(file: File): Uri {
            return Uri.fromFile(file)
        }

        @JvmStatic
        @JvmOverloads
        fun buildCMSUri(baseUrl: String, imageHash: String, imageSize: ImageSize, version: Int = 2): Uri {
            return Uri.parse("${baseUrl}cms/$imageHash/$imageSize/$version")
        }

        // Reports via the callback whether the image can be served from Glide's cache
        @JvmStatic
        fun checkCache(context: Context, imageUrl: Uri, callback: (imageFound: Boolean) -> Unit) {
            // onlyRetrieveFromCache makes Glide fail instead of fetching when nothing is cached,
            // so a miss ends in onLoadFailed and reports false; preload runs the request without
            // any view.
            Glide.with(context)
                .load(imageUrl)
                .onlyRetrieveFromCache(true)
                .listener(
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            callback(false)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            callback(true)
                            return false
                        }
                    }
                )
                .preload()
        }

        @JvmStatic
        @JvmOverloads
        fun loadImage(target: ImageView, base64String: String, cornerRadius: Float = 0f, callback: Callback? = null) {
            // Wraps the raw base64 in a data URI so that Glide can decode it from a string model;
            // the input must not already carry a data: prefix.
            val image = "data:image/jpeg;base64,$base64String"
            // Rounding is applied only when the radius is above zero, and the Float is truncated
            // to whole pixels, so 8.9f rounds the corners by 8.
            Glide.with(target.context)
                .load(image)
                .listener(callback?.toGlide())
                .let { builder ->
                    if (cornerRadius > 0) builder.transform(
                        RoundedCorners(cornerRadius.toInt())
                    ) else builder
                }
                .into(target)
        }

        /**
         * Same as the Callback overload, but the RequestListener goes straight to Glide; there is
         * no JvmOverloads here, so Java callers must pass every argument.
         */
        @JvmStatic
        fun loadImage(target: ImageView, base64String: String, cornerRadius: Float = 0f, listener: RequestListener<Drawable>) {
            val image = "data:image/jpeg;base64,$base64String"
            Glide.with(target.context)
                .load(image)
                .listener(listener)
                .let { builder ->
                    if (cornerRadius > 0) builder.transform(
                        RoundedCorners(cornerRadius.toInt())
                    ) else builder
                }
                .into(target)
        }

        @JvmStatic
        fun loadImage(target: ImageView, imageUri: Uri, cornerRadius: Float = 0f, listener: RequestListener<Drawable>) {
            // Unlike the base64 loads, URI loads show the shared fallback drawable while the
            // request is pending.
            Glide.with(target.context)
                .load(imageUri)
                .placeholder(getFallbackDrawable())
                .listener(listener)
                .let { builder ->
                    if (cornerRadius > 0) builder.transform(
                        RoundedCorners(cornerRadius.toInt())
                    ) else builder
                }
                .into(target)
        }

        @JvmStatic
        @JvmOverloads
        fun loadImage(target: ImageView, imageUri: Uri, cornerRadius: Float = 0f, callback: Callback? = null) {
            Glide.with(target.context)
                .load(imageUri)
                .placeholder(getFallbackDrawable())
                .listener(callback?.toGlide())
                .let { builder ->
                    if (cornerRadius > 0) builder.transform(
                        RoundedCorners(cornerRadius.toInt())
                    ) else builder
                }
                .into(target)
        }

        @JvmStatic
        fun loadImage(
            target: ImageView,
            imageUri: Uri,
            thumbnail: Uri,
            cornerRadius: Float = 0f,
            listener: RequestListener<Drawable>
        ) {
            Glide.with(target.context)
                .load(imageUri)
                .thumbnail(Glide.with(target.context).load(thumbnail))
                .placeholder(getFallbackDrawable())
                .listener(listener)
                .let { builder ->
                    if (cornerRadius > 0) builder.transform(
                        RoundedCorners(cornerRadius.toInt())
                    ) else builder
                }
                .into(target)
        }

        @JvmStatic
        @JvmOverloads
        fun loadImage(
            target: ImageView,
            imageUri: Uri,
            thumbnail: Uri,
            cornerRadius: Float = 0f,
            callback: Callback? = null
        ) {
            // Callback variant of the thumbnail load; a null callback attaches no listener.
            Glide.with(target.context)
                .load(imageUri)
                .thumbnail(Glide.with(target.context).load(thumbnail))
                .placeholder(getFallbackDrawable())
                .listener(callback?.toGlide())
                .let { builder ->
                    if (cornerRadius > 0) builder.transform(
                        RoundedCorners(cornerRadius.toInt())
                    ) else builder
                }
                .into(target)
        }

        @JvmStatic
        @JvmOverloads
        fun getFallbackDrawable(reCreate: Boolean = false): Drawable? {
            // The file is decoded only on first use or when reCreate is set.
            // Drawable.createFromPath yields null for a missing or undecodable file, and a null
            // result leaves the field empty, so the next call tries the decode again.
            if (FALLBACK_DRAWABLE == null || reCreate) {
                FALLBACK_DRAWABLE = Drawable.createFromPath(
                    File(
                        ContextProvider.context.filesDir,
                        FALLBACK_IMAGE
                    ).path
                )
            }
            return FALLBACK_DRAWABLE
        }

        /**
         * A GlideException becomes an IOException that carries its message and cause, both null
         * when Glide passes none; returning false keeps Glide's default handling of the result.
         */
        private fun Callback.toGlide(): RequestListener<Drawable> {
            return object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoadFailed(IOException(e?.message, e))
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onResourceReady(resource)
                    return false
                }
            }
        }

        /**
         * Cache behind getFallbackDrawable; the same Drawable instance is handed to every URI load
         * as its placeholder.
         */
        private var FALLBACK_DRAWABLE: Drawable? = null
    }
}
