/*
 * Turns a scanned voucher code into a scan preview for the scanner view. onCodeFocus starts a
 * coroutine that asks the shared voucher repository to add the code and then sorts the outcome. A
 * newly added or already stored voucher goes through getVoucherPreview and createPreviewItem and
 * ends as a successful ScanPreview. Any other failure becomes an error ScanPreview. Results reach
 * the caller only through the callback passed in, and the one fallback drawable built at
 * construction is shared by every preview item.
 */
package com.mineto.digital.msco.core.voucher.scanner

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core.voucher.VoucherError
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider
import com.mineto.digital.msco.util.Error
import com.mineto.digital.msco.util.Success
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.ScanPreview
import com.mineto.digital.msco.util.scanner.ScanPreviewImageInfo
import com.mineto.digital.msco.util.scanner.ScanPreviewItem
import com.mineto.digital.msco.util.scanner.ScanView
import com.mineto.digital.msco.util.toResource
import kotlinx.coroutines.launch

class VoucherScannerViewModel(voucherFallbackDrawableBackground: Drawable, voucherFallbackDrawable: Drawable) : ViewModel() {
    /**
     * LayerDrawable draws its layers in array order, so the background is painted first and the
     * fallback icon on top of it; this single instance is handed to every preview item.
     */
    private val voucherFallbackDrawableWithBackground = LayerDrawable(
        arrayOf(voucherFallbackDrawableBackground, voucherFallbackDrawable)
    )

    private fun getVoucherPreview(
        decoderScanInfo: DecoderScanInfo,
        resource: Resource<com.mineto.digital.msco.core.voucher.Voucher>,
        previewItemUpdate: ScanView.ScanPreviewItemLoadedCallback
    ) {
        val voucher = resource.value
        // A resource without a value is always reported as VOUCHER_NOT_FOUND, whatever left the
        // value empty.
        if (voucher == null) {
            previewItemUpdate.onPreviewLoaded(
                ScanPreview(
                    decoderScanInfo.scannedCode.value,
                    Resource.error(ResourceError.getError(ResourceError.Type.VOUCHER_NOT_FOUND))
                )
            )
        } else {
            // Stays null when the voucher has no thumbnail, so the item then carries no image
            // info, only the fallback drawable added in createPreviewItem.
            var voucherPreviewImageInfo: ScanPreviewImageInfo? = null

            voucher.thumbnail?.let { iconUrl ->
                Uri.parse(iconUrl)?.let { iconUri ->
                    voucherPreviewImageInfo = ScanPreviewImageInfo(
                        iconUri,
                        false
                    )
                }
            }
            // The voucher name may be null here; createPreviewItem turns a null title into an
            // empty string.
            val voucherPreviewItem = createPreviewItem(decoderScanInfo, resource, voucher.name, voucherPreviewImageInfo)
            previewItemUpdate.onPreviewLoaded(ScanPreview(decoderScanInfo.scannedCode.value, Resource.success(voucherPreviewItem)))
        }
    }

    /**
     * Creates the scan preview item.
     *
     * @param decoderScanInfo the scan result
     * @param resource the voucher resource
     * @param title the voucher title
     * @param scanPreviewImageInfo  the voucher image info
     * @return the scan preview item
     */
    private fun createPreviewItem(
        decoderScanInfo: DecoderScanInfo,
        resource: Resource<com.mineto.digital.msco.core.voucher.Voucher>,
        title: String?,
        scanPreviewImageInfo: ScanPreviewImageInfo?
    ): ScanPreviewItem {
        // The whole resource is kept next to the scan info, and the same layered fallback drawable
        // goes into every item this view model creates.
        return ScanPreviewItem(
            decoderScanInfo, resource,
            true, scanPreviewImageInfo,
            title ?: "", true, voucherFallbackDrawableWithBackground
        )
    }

    /**
     * Triggers voucher preview creation and the corresponding preview callback
     *
     * @param scanInfo     the decoder scan result
     * @param previewItemUpdate the preview callback
     */
    fun onCodeFocus(
        scanInfo: DecoderScanInfo,
        previewItemUpdate: ScanView.ScanPreviewItemLoadedCallback
    ) {
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared, and
        // the callback is then never invoked for that scan.
        viewModelScope.launch {
            // The scanned code value serves as the voucher id, both for adding the voucher and for
            // finding an already stored one below.
            when (val result = VoucherRepositoryProvider.repository.addVoucher(scanInfo.scannedCode.value)) {
                is Success -> {
                    // Only a newly added voucher sends a VoucherScan event; a voucher that already
                    // exists is previewed without tracking.
                    Track.action(TrackingEvent.Action.VoucherScan(result.value))
                    getVoucherPreview(scanInfo, result.toResource(), previewItemUpdate)
                }
                is VoucherError -> {
                    if (result.type == VoucherError.Type.VOUCHER_ALREADY_EXISTS) {
                        // Requires the repository's voucher list to hold an entry whose id equals
                        // the scanned code, since first throws when nothing matches.
                        val voucher = VoucherRepositoryProvider.repository.vouchers.first { it.id == scanInfo.scannedCode.value }
                        getVoucherPreview(scanInfo, Resource.success(voucher), previewItemUpdate)
                    } else {
                        // Only VOUCHER_NOT_FOUND keeps its own type; any other voucher error,
                        // apart from the already-exists case handled above, is reported as
                        // UNKNOWN.
                        val error = if (result.type == VoucherError.Type.VOUCHER_NOT_FOUND) {
                            ResourceError.getError(ResourceError.Type.VOUCHER_NOT_FOUND)
                        } else {
                            ResourceError.getError(ResourceError.Type.UNKNOWN)
                        }
                        // Scan errors are tracked only in this branch; the generic Error branch
                        // below reports UNKNOWN without a tracking event.
                        Track.action(TrackingEvent.Action.VoucherScanError(scanInfo.scannedCode, error))
                        previewItemUpdate.onPreviewLoaded(
                            ScanPreview(
                                scanInfo.scannedCode.value,
                                Resource.error(error, null)
                            )
                        )
                    }
                }
                is Error -> previewItemUpdate.onPreviewLoaded(
                    ScanPreview(scanInfo.scannedCode.value, Resource.error(ResourceError.getError(ResourceError.Type.UNKNOWN), null))
                )
            }
        }
    }

    companion object {
        /**
         * Builds a factory that captures both drawables, so the view model can be created through
         * a ViewModelProvider even though its constructor takes arguments.
         */
        fun factory(voucherFallbackDrawableBackground: Drawable, voucherFallbackDrawable: Drawable) = viewModelFactory {
            initializer { VoucherScannerViewModel(voucherFallbackDrawableBackground, voucherFallbackDrawable) }
        }
    }
}
