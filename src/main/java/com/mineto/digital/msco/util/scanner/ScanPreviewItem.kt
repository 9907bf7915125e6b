/*
 * Immutable snapshot of a scanned code's preview: its scan info, the item, title, optional image
 * info and grab flags. withImageLoaded and withScanInfo return updated copies; without image info,
 * withImageLoaded leaves it null.
 */
package com.mineto.digital.msco.util.scanner

import android.graphics.drawable.Drawable

data class ScanPreviewItem(
        val scanInfo: DecoderScanInfo,
        val item: Any,
        val shrinkToImageBeforeGrabHandover: Boolean,
        val imageInfo: ScanPreviewImageInfo?,
        val title: String,
        val isGrabbable: Boolean,
        val fallbackDrawable: Drawable? = null
) {

    fun withImageLoaded(imageLoaded: Boolean, imageLoadSuccess: Boolean) =
            copy(imageInfo = imageInfo?.copy(isImageLoaded = imageLoaded, isImageLoadSuccess = imageLoadSuccess))

    fun withScanInfo(scanInfo: DecoderScanInfo) = copy(scanInfo = scanInfo)

}
