/*
 * Holds a preview image's URI with its load and display flags. with returns a copy that changes
 * only those two flags.
 */
package com.mineto.digital.msco.util.scanner

import android.net.Uri

data class ScanPreviewImageInfo(val imageUri: Uri, val isImageLoaded: Boolean, var imageAlreadyDisplayed: Boolean = false, val isImageLoadSuccess: Boolean = false)
{
	fun with(imageLoaded: Boolean, displayed: Boolean) = copy(isImageLoaded = imageLoaded, imageAlreadyDisplayed = displayed)
}
