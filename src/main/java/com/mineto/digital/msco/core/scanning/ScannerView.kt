/*
 * Wraps the inflated scan view in a layout and relays its scan callbacks to an optional
 * scannerViewListener, logging each detected code through Track first. The private mIsShown flag
 * ties the methods together: show sets it and prepares scanning, hide clears it and stops scanning
 * at once, and each animation's end action checks the flag again so that a reversal mid-animation
 * wins. onResume, onPause and both info-view methods do nothing while the view is hidden, so a
 * client's lifecycle calls cannot restart the camera behind a hidden scanner.
 */
package com.mineto.digital.msco.core.scanning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutScannerViewBinding
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.ScanPreviewItem
import com.mineto.digital.msco.util.scanner.ScanView
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import com.mineto.digital.msco.util.scanner.ScannerInfoViewType

class ScannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScanView.ScanListener {

    var scannerViewListener: ScannerViewListener? = null
    private val binding: MscoLayoutScannerViewBinding =
        MscoLayoutScannerViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts true, so lifecycle calls and info views work before any show call.
     */
    private var mIsShown = true

    init {
        mIsShown = true
        binding.lsvScanView.setScanListener(this)
        // The boolean resource chooses QR when true and EAN_13 otherwise.
        binding.lsvScanView.preferredCodeType =
            if (resources.getBoolean(R.bool.sc_prefer_qr_code_scanning)) ScannedCodeType.QR else ScannedCodeType.EAN_13

        binding.lsvScanView.addTopAndBottomMargin = true
        binding.lsvScanView.isAutoGrabbingEnabled = true

    }

    fun enableManualEanInput(manualEanInputPresenter: ScanView.ManualEanInputPresenter) {
        binding.lsvScanView.enableManualEanInput(manualEanInputPresenter)
    }

    internal var didOpenPermissionSettings: Boolean
        get() = binding.lsvScanView.didOpenPermissionSettings
        set(value) {
            binding.lsvScanView.didOpenPermissionSettings = value
        }

    val scanFrame: View get() {
        return binding.lsvScanView.getAutoScanFrame()
    }

    fun show(animationBuilder: (View) -> AdditiveAnimator) {
        mIsShown = true
        binding.lsvScanView.prepareScanning()
        // The end action runs only after the animation finishes; if hide was called meanwhile,
        // mIsShown is false and scanning stays off.
        animationBuilder(binding.lsvContentLyt).addEndAction {
            // Only start if the view was not hidden again while animating
            if (mIsShown) {
                startScanning()
            }
        }.start()
    }

    fun hide(animationBuilder: (View) -> AdditiveAnimator) {
        mIsShown = false
        // Scanning stops right away, but click and focus are removed only at the end of the
        // animation, and not at all if show was called again during it.
        stopScanning()
        animationBuilder(binding.lsvContentLyt).addEndAction {
            if (!mIsShown) {
                binding.lsvScanView.setClickable(false)
                binding.lsvScanView.setFocusable(false)
            }
        }.start()
    }

    override fun onDetect(code: ScannedCode) {
        // The tracking event is sent even when no listener is set.
        Track.action(TrackingEvent.Action.CodeScanned(code))
        scannerViewListener?.onDetect(code)
    }

    override fun onFocus(
        scanInfo: DecoderScanInfo, previewItemUpdate: ScanView.ScanPreviewItemLoadedCallback
    ) {
        scannerViewListener?.onFocus(scanInfo, previewItemUpdate)
    }

    override fun onGrabFinished(
        scanPreviewItem: ScanPreviewItem, imageView: ImageView, grabHandoverCompleteCallback: Runnable?
    ) {
        // The listener interface takes a non-null Runnable, so a missing handover callback becomes
        // one that does nothing.
        scannerViewListener?.onGrabFinished(scanPreviewItem, imageView, grabHandoverCompleteCallback ?: Runnable {})
    }

    override fun setUserInteractionEnabledWhileScanning(enabled: Boolean) {
        scannerViewListener?.setUserInteractionEnabledWhileScanning(enabled)
    }

    /**
     * This restores the click and focus that hide removes, which onResume does not do.
     */
    fun startScanning() {
        binding.lsvScanView.startScanning()
        binding.lsvScanView.setClickable(true)
        binding.lsvScanView.setFocusable(true)
    }

    fun stopScanning() {
        binding.lsvScanView.stopScanning()
    }

    /**
     * Resumes scanning only when shown.
     */
    fun onResume() {
        if (mIsShown) {
            binding.lsvScanView.startScanning()
        }
    }

    /**
     * Pausing while hidden is skipped, since hide has already stopped scanning.
     */
    fun onPause() {
        if (mIsShown) {
            binding.lsvScanView.stopScanning()
        }
    }

    /**
     * While hidden, hiding the info view is ignored.
     */
    fun hideInfoView() {
        if (mIsShown) {
            binding.lsvScanView.hideInfoView()
        }
    }

    fun showCameraPermissionDeniedView(
        onButtonClick: () -> Unit
    ) {
        // The permission-denied info view is shown only while the scanner is visible, and the
        // button handler is passed straight to the scan view.
        if (mIsShown) {
            binding.lsvScanView.showInfoView(
                ScannerInfoViewType.CAMERA_PERMISSION_DENIED, onButtonClick
            )
        }
    }

    fun showSiteExitedView(
        onButtonClick: () -> Unit
    ) {
        // Same visibility rule as the permission view, with the site-exited type.
        if (mIsShown) {
            binding.lsvScanView.showInfoView(
                ScannerInfoViewType.SITE_EXITED, onButtonClick
            )
        }
    }
}
