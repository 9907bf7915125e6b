/*
 * Hosts a camera scan view for vouchers and reports back only through its close listener.
 * onCreateView inflates the binding, registers the fragment as the scan view's listener and wires
 * the Done button. Focus events go to a view model that is built with two fallback drawables.
 * Detect events are ignored, and a finished grab only runs its handover callback. Scanning runs
 * between onResume and onPause, so the binding must exist before either is called.
 */
package com.mineto.digital.msco.core.voucher.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoFragmentVoucherScannerBinding
import com.mineto.digital.msco.core.style.StylesheetProvider
import com.mineto.digital.msco.core.support.BaseFragment
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.MscoImageProvider
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.ScanPreviewItem
import com.mineto.digital.msco.util.scanner.ScanView
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.util.viewLifecycleValues

open class VoucherScannerFragment : BaseFragment(), ScanView.ScanListener {

    interface VoucherScannerFragmentListener {
        fun onCloseVoucherScanner()
    }

    /**
     * Scoped to the view lifecycle, so onCreateView must assign it before rootView, onPause or
     * onResume read it.
     */
    var binding: MscoFragmentVoucherScannerBinding by viewLifecycleValues<MscoFragmentVoucherScannerBinding>()

    var listener: VoucherScannerFragmentListener? = null

    /**
     * The factory lambda runs on first access to viewModel and needs an attached activity; the !!
     * throws if either drawable resource cannot be loaded.
     */
    private val viewModel: VoucherScannerViewModel by viewModels {
        VoucherScannerViewModel.factory(
            ContextCompat.getDrawable(requireActivity(), R.drawable.sc_voucher_fallback_background)!!,
            ContextCompat.getDrawable(requireActivity(), MscoImageProvider.instance.getImageResId(MscoImage.VOUCHER_FALLBACK))!!
        )
    }

    /**
     * The transition manager fades this view in and out, so it must not be read before the binding
     * is inflated.
     */
    override val rootView: View
        get() = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MscoFragmentVoucherScannerBinding.inflate(inflater, container, false)
        binding.doneButton.setIcon(MscoImage.CHECKMARK_DARK)
        binding.scanView.setScanListener(this)
        binding.scanView.setScanInfoText(
            R.string.sc_scan_voucher,
            R.string.sc_scan_voucher_success
        )
        binding.scanView.isAutoGrabbingEnabled = true
        binding.doneButton.applyButtonStyle(StylesheetProvider.stylesheet.dismissVoucherScannerButtonStyle)
        // The close request is passed to the listener; with no listener set, tapping Done does
        // nothing.
        binding.doneButton.setOnClickListener { listener?.onCloseVoucherScanner() }
        return binding.root
    }

    override fun onFocus(scanInfo: DecoderScanInfo, previewItemUpdate: ScanView.ScanPreviewItemLoadedCallback) {
        // The view model loads the preview for the focused code and reports it back through
        // previewItemUpdate.
        viewModel.onCodeFocus(scanInfo, previewItemUpdate)
    }

    override fun onDetect(code: ScannedCode) {
    }

    override fun onGrabFinished(
        scanPreviewItem: ScanPreviewItem,
        imageView: ImageView,
        grabHandoverCompleteCallback: Runnable?
    ) {
        // The handover completes at once, and the preview item and image view go unused.
        grabHandoverCompleteCallback?.run()
    }

    override fun setUserInteractionEnabledWhileScanning(enabled: Boolean) {
        // Nothing to do
    }

    override fun onPause() {
        super.onPause()
        // Stopping here and starting in onResume keeps scanning limited to the time the fragment
        // is in the foreground.
        binding.scanView.stopScanning()
    }

    override fun onResume() {
        super.onResume()
        binding.scanView.startScanning()
    }

    override fun onTrackScreen() {
        Track.screenView(TrackingEvent.ScreenView.VoucherScanner)
    }
}
