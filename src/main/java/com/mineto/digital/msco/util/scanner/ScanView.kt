/*
 * Hosts a camera preview from a shared scan provider and receives decoded codes with their corner
 * positions. It turns each decode into detection and focus events for an auto-scan state machine,
 * and that machine calls back into the IScanView methods here to animate the barcode frame,
 * loading view, preview and error layouts. The host's ScanListener gets detect, focus and
 * grab-finished events, and the preview items it loads go back into the state machine.
 * startScanning and stopScanning switch camera and decoding through two atomic flags and a static
 * owner counter, so only the view that last took the provider drives it. A main-thread handler
 * runs a long battery-saving timeout and a short timeout that drops focus when decodes stop.
 */
package com.mineto.digital.msco.util.scanner

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutScanViewBinding
import com.mineto.digital.msco.util.animation.CommonAnimationStates
import com.mineto.digital.msco.util.animation.CommonAnimator
import com.mineto.digital.msco.util.image.ImageLoader
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.MscoImageProvider
import com.mineto.digital.msco.util.image.setMscoImage
import com.mineto.digital.msco.util.scanner.provider.ScanProvider
import com.mineto.digital.msco.util.scanner.provider.ScanProviderProvider
import com.mineto.digital.msco.util.scanner.statemachine.AutoScanScannerStateMachine
import com.mineto.digital.msco.util.scanner.statemachine.ScannerStateMachine
import com.mineto.digital.msco.util.thread.ThreadUtils
import com.mineto.digital.msco.util.util.ConverterUtils
import com.mineto.digital.msco.util.util.RuntimeUtils
import com.mineto.digital.msco.util.util.UtilSettings
import com.mineto.digital.msco.util.util.VibrationUtils

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mineto.digital.msco.util.resource.Resource

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sqrt

class ScanView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), IScanView, ScanProvider.ScanResultListener,
        ScanProvider.ScanInfoProvider {

    /**
     * Selects which default text setScanInfoText shows: READY while waiting for a code, SUCCESSFUL
     * after a grab handover finishes.
     */
    enum class ScanInfoText {
        READY, SUCCESSFUL
    }

    /**
     * Inflated in init with this view as parent; every child view used below comes from it.
     */
    val binding: MscoLayoutScanViewBinding
    /**
     * Created on first use, so isAutoGrabbingEnabled is read only once, at that moment; it must be
     * set before the first scan event or state callback touches the machine.
     */
    private val stateMachine: ScannerStateMachine by lazy { AutoScanScannerStateMachine(this, isAutoGrabbingEnabled) }
    private var manualEanInputPresenter: ManualEanInputPresenter? = null
    var didOpenPermissionSettings = false

    fun interface ManualEanInputPresenter {
        fun showManualEanInput()
    }

    /**
     * Owner number this view took in initScanProvider. It starts at -1, which the shared counter
     * never holds, so the first initScanProvider call always takes the provider.
     */
    private var mScanProviderUser: Int = -1

    var addTopAndBottomMargin = false
        set(value) {
            field = value
            updateBarcodeFrame()
        }

    var preferredCodeType: ScannedCodeType = ScannedCodeType.EAN_13
        set(value) {
            field = value
            updateBarcodeFrame()
        }
    /**
     * The square-code flags pick the 1.5:1 frame ratio in updateBarcodeFrame and the QR or Aztec
     * default texts.
     */
    private val preferAztecCode: Boolean
        get() = preferredCodeType == ScannedCodeType.AZTEC
    private val preferQRCode: Boolean
        get() = preferredCodeType == ScannedCodeType.QR
    private val showSquareCodeFrame: Boolean
        get() = preferQRCode || preferAztecCode

    /**
     * Custom string resources from setScanInfoText(Int, Int); while null, the texts chosen by
     * preferred code type are used.
     */
    private var readyScanInfoText: Int? = null
    private var successScanInfoText: Int? = null

    /**
     * The last decode whose center fell inside the barcode frame. A different code inside the
     * frame replaces it, and mAutoScanTimeoutRunnable clears it.
     */
    private var currentlyFocusedScanInfo: DecoderScanInfo? = null

    private var mScanListener: ScanListener? = null
    var isAutoGrabbingEnabled: Boolean = false

    private var mScanProvider: ScanProvider? = null
    private var mCameraPreview: View? = null

    private var mFlashLightOn: Boolean = false

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Last decoded value and when it came, used by onScan to hold back repeated onDetect calls for
     * the same code.
     */
    private var mLastResult = ""
    private var lastResultInstant = System.currentTimeMillis()

    /**
     * Fires SCANNER_TIMEOUT after scanning starts or after the latest decode. It stops scanning
     * and shows the save-battery info view, whose button restarts scanning and removes that view.
     */
    private val mTimeoutRunnable: Runnable = Runnable {
        timber.log.Timber.d("scan and go")
        stopScanning()
        showInfoView(ScannerInfoViewType.SAVE_BATTERY) {
            timber.log.Timber.d("scan and go")
            startScanning()
            hideInfoView()
        }
    }

    private var shownScannerInfoViewType: ScannerInfoViewType? = null

    /**
     * Fires AUTO_SCAN_TIMEOUT after the latest decode, so if no frame decodes for that long the
     * focused code is reported lost and forgotten.
     */
    private val mAutoScanTimeoutRunnable: Runnable = Runnable {
        currentlyFocusedScanInfo?.let {
            stateMachine.onLoseFocus(it)
            currentlyFocusedScanInfo = null
        }
    }

    fun getAutoScanFrame(): View = binding.lsvTopContainer

    /**
     * Added to this layout in init at child index 1.
     */
    private val barcodeFinderView: BarcodeFinderView = BarcodeFinderView(context)

    /**
     * Item of the preview last passed to fillProductDetails; image callbacks compare against it to
     * ignore loads for an earlier item.
     */
    private var currentScanPreviewItemItem: Any? = null

    override fun getScanViewSize(): Size = Size(measuredWidth, measuredHeight)

    /**
     * Order matters: the layout must be inflated before images and listeners are set, and
     * initScanProvider must run before the emulator tweak, because it creates mCameraPreview.
     */
    init {
        setBackgroundColor(Color.BLACK)

        binding = MscoLayoutScanViewBinding.inflate(LayoutInflater.from(context), this)

        binding.lsvBarcodeImageView.setMscoImage(MscoImage.BARCODE)
        binding.lsvBarcodeLoadingImageView.setMscoImage(MscoImage.BARCODE)
        binding.lsvSquareCodeLoadingImageView.setMscoImage(MscoImage.QR_CODE)
        binding.lsvBarcodeFrameImageView.setMscoImage(MscoImage.SCANNER_FRAME)
        binding.lsvBarcodeFrameHighlightImageView.setMscoImage(MscoImage.SCANNER_FRAME)
        binding.lsvFlashBtn.setMscoImage(MscoImage.TORCH_OFF)
        binding.lsvCancelLoadingButton.setMscoImage(MscoImage.CLOSE_ROUND_BACKGROUND)
        binding.lsvCancelErrorButton.setMscoImage(MscoImage.CLOSE_ROUND_BACKGROUND)
        binding.manualEanInputButton.setMscoImage(MscoImage.MANUAL_EAN_INPUT)

        // The flash button is shown only when the device reports a camera flash;
        // setBarcodeFrameGone applies the same check again.
        val hasCameraFlash = context.packageManager.hasSystemFeature(
                "android.hardware.camera.flash")
        binding.lsvFlashBtn.visibility = if (!hasCameraFlash) View.GONE else View.VISIBLE
        // Each click flips the stored torch state, sends it to the provider and swaps the icon.
        // startScanning sends the stored state again, so the torch comes back after a restart.
        binding.lsvFlashBtn.setOnClickListener { v ->
            mFlashLightOn = !mFlashLightOn
            val flashLightOn = mFlashLightOn
            mScanProvider?.switchTorch(flashLightOn)
            binding.lsvFlashBtn.setImageResource(MscoImageProvider.getImageResId(if (mFlashLightOn) MscoImage.TORCH_ON else MscoImage.TORCH_OFF))
        }

        arrayOf(binding.lsvFlashBtn, binding.manualEanInputButton).forEach {
            // Makes the round backgrounds partly transparent (180 of 255).
            it.background.alpha = 180
        }

        barcodeFinderView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Index 1 draws the finder view above the first child and below any later children.
        addView(barcodeFinderView, 1)

        setBarcodeHighlightTintColor(R.color.sc_primary)

        initScanProvider()

        // On an emulator the preview is turned 90 degrees and mirrored horizontally.
        if (RuntimeUtils.isEmulator) {
            mCameraPreview?.rotation = 90f
            mCameraPreview?.scaleX = -1f
        }
    }

    /**
     * Vibration plus the provider's beep; run as the start action of the grab animation.
     */
    private fun presentScanFeedback() {
        VibrationUtils.confirmVibrate(context)
        playScanSound()
    }

    /**
     * Undoes the grab animation: it hides the preview container and barcode image, clears the
     * shrink and shift from doPrepareGrabHandoverAnimation and shows the title again. It is handed
     * to the listener in onGrabFinished to run when the listener has finished.
     */
    private fun resetViews() {
        binding.lsvScanPreviewContainer.alpha = 0f
        binding.lsvBarcodeImageView.alpha = 0f

        binding.lsvScanPreviewBackgroundView.scaleX = 1f
        binding.lsvScanPreviewBackgroundView.scaleY = 1f
        binding.lsvScanPreviewBackgroundView.translationY = 0f

        binding.lsvProductTitleTextView.alpha = 1f
    }

    private fun setBarcodeHighlightTintColor(@ColorRes colorRes: Int) {
        ImageViewCompat.setImageTintList(binding.lsvBarcodeFrameHighlightImageView,
                ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
    }

    /**
     * Fades the view to 0 and shrinks it to half over 200 ms while the darkening fades. The end
     * action sets the scale back to 1, so the next time the view is shown it starts at full size,
     * and it turns interaction back on after animateGrabbingBarcode turned it off.
     */
    private fun animateCancellingView(viewToAnimate: View) {
        AdditiveAnimator(viewToAnimate)
                .setDuration(200)
                .alpha(0f)
                .scale(.5f)
                .target(binding.lsvDarkeningView)
                .alpha(0f)
                .addEndAction { _ ->
                    viewToAnimate.scaleX = 1f
                    viewToAnimate.scaleY = 1f

                    mScanListener?.setUserInteractionEnabledWhileScanning(true)
                }
                .start()
    }

    /**
     * Runs only when the shared counter differs from this view's number, that is on the first call
     * or after another ScanView took the provider. Example: A's init moves the counter 0 to 1
     * (A=1), B's init moves it to 2 (B=2), and A.startScanning then takes the provider back with
     * 3. Each take re-registers the listeners and puts a freshly created preview into the content
     * layout.
     */
    private fun initScanProvider() {
        timber.log.Timber.d("scan and go")
        if (scanProviderUser != mScanProviderUser) {
            mScanProvider = ScanProviderProvider.instance
            mScanProvider?.setInfoProvider(this)
            mScanProvider?.setResultListener(this)
            scanProviderUser++
            mScanProviderUser = scanProviderUser
            mCameraPreview = mScanProvider?.createView()
            binding.lsvScannerContentLyt.removeAllViews()
            binding.lsvScannerContentLyt.addView(mCameraPreview)
        }
    }

    /**
     * Cancels only a running alpha animation on the highlight before fading it out, so the two
     * animations do not add up.
     */
    override fun animateBarcodeFrameHighlightOnError(duration: Long) {
        AdditiveAnimator.cancelAnimation(binding.lsvBarcodeFrameHighlightImageView, View.ALPHA)
        AdditiveAnimator.animate(binding.lsvBarcodeFrameHighlightImageView, duration).alpha(0f).start()
    }

    override fun animateErrorCancel() {
        val errorLayout = binding.lsvErrorLayout
        animateCancellingView(errorLayout)
    }

    /**
     * let barcode frame/ scanner frame travel/ animate to the bounds of the recored barcode frame.
     * let it move to loading view/ scan preview and let it fade out at the destination
     */
    override fun animateGrabbingBarcode(scanInfo: DecoderScanInfo, toView: IScanView.GrabbingBarcodeAnimationTargetView,
                                        callback: () -> Unit) {
        // Interaction stays off until animateCancellingView or the grab handover turns it back on.
        mScanListener?.setUserInteractionEnabledWhileScanning(false)
        binding.lsvBarcodeImageView.setImageResource(scanInfo.scannedCode.type.drawableRes)
        binding.lsvSquareCodeLoadingImageView.setImageResource(scanInfo.scannedCode.type.drawableRes)
        // Linear codes show the barcode loading image and QR or Aztec show the square one, by
        // switching their alpha.
        binding.lsvBarcodeLoadingImageView.alpha = when (scanInfo.scannedCode.type) {
            ScannedCodeType.QR, ScannedCodeType.AZTEC -> 0f
            else -> 1f
        }
        binding.lsvSquareCodeLoadingImageView.alpha = when (scanInfo.scannedCode.type) {
            ScannedCodeType.QR, ScannedCodeType.AZTEC -> 1f
            else -> 0f
        }
        //find the centers of the left and right sides of the scanned code
        val centerSideLeft = Point(((scanInfo.corners.tl_x + scanInfo.corners.bl_x) / 2f).toInt(),
                ((scanInfo.corners.tl_y + scanInfo.corners.bl_y) / 2f).toInt())
        val centerSideRight = Point(((scanInfo.corners.tr_x + scanInfo.corners.br_x) / 2f).toInt(),
                ((scanInfo.corners.tr_y + scanInfo.corners.br_y) / 2f).toInt())

        //angle of scanInfo frame
        val angle = atan((centerSideLeft.y - centerSideRight.y) / (centerSideLeft.x - centerSideRight.x).toDouble())

        // The frame's width scale is the distance between the side midpoints over the frame width,
        // e.g. midpoints 300 px apart over a 600 px frame give 0.5. The height scale below uses
        // only the left edge, top-left to bottom-left.
        val widthScaleFactor = (centerSideLeft.distanceToPoint(centerSideRight)) / binding.lsvBarcodeFrame.width

        val heightSideTop = Point(scanInfo.corners.tl_x.toInt(), scanInfo.corners.tl_y.toInt())
        val heightSideBottom = Point(scanInfo.corners.bl_x.toInt(), scanInfo.corners.bl_y.toInt())
        val heightScaleFactor = heightSideTop.distanceToPoint(heightSideBottom) / binding.lsvBarcodeFrame.height

        // The view that fades in while the frame springs back, chosen by the state machine.
        val viewToAnimateTo = when (toView) {
            IScanView.GrabbingBarcodeAnimationTargetView.LOADING_PRODUCT_VIEW -> binding.lsvLoadingProductView
            IScanView.GrabbingBarcodeAnimationTargetView.SCAN_PREVIEW_CONTAINER -> binding.lsvScanPreviewContainer
            IScanView.GrabbingBarcodeAnimationTargetView.ERROR_LAYOUT -> binding.lsvErrorLayout
        }

        val duration = 200L

        // Phase one (200 ms) rotates, scales and centers the frame onto the code's corners, in the
        // same coordinates onScan tests against the frame bounds, and darkens the screen. Phase
        // two fades the barcode image in. After 300 ms the frame springs back over 500 ms with
        // overshoot while the target fades in and the image fades out, and then the callback runs.
        // Angle example: midpoints (100,220) and (300,200) give atan(20 / -200) ≈ -5.7 degrees.
        AdditiveAnimator(binding.lsvBarcodeFrame)
                .addStartAction { presentScanFeedback() }
                .setDuration(duration)
                .rotation(Math.toDegrees(angle).toFloat())
                .scaleX(widthScaleFactor)
                .scaleY(heightScaleFactor)
                .centerX(scanInfo.corners.center.x.toFloat())
                .centerY(scanInfo.corners.center.y.toFloat())

                .target(binding.lsvDarkeningView)
                .alpha(1f)

                .then()
                .target(binding.lsvBarcodeImageView)
                .setDuration(duration)
                .alpha(1f)
                .thenWithDelay(300)

                .target(binding.lsvBarcodeFrame)
                .setDuration(500)
                .setInterpolator(OvershootInterpolator(2f))
                .rotation(0f)
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)

                .target(viewToAnimateTo)
                .alpha(1f)

                .target(binding.lsvBarcodeImageView)
                .alpha(0f)

                .addEndAction { _ -> callback() }
                .start()
    }

    override fun animateLoadingCancel() {
        val loadingView = binding.lsvLoadingProductView
        animateCancellingView(loadingView)
    }

    /**
     * Scales down and fades the loading view over 200 ms; the callback is handed to that animation
     * state.
     */
    override fun animateLoadingProductViewOnError(callback: () -> Unit) {
        AdditiveAnimator.animate(binding.lsvLoadingProductView, 200)
                .state(CommonAnimationStates.goneScaleDownAndFade(false, 1f, callback))
                .start()
    }

    /**
     * Shows the preview container at once, fades the loading view out over 300 ms, and then starts
     * the handover with a further 300 ms delay.
     */
    override fun animatePreviewLoadingSuccess(scanPreviewItem: ScanPreviewItem, callback: () -> Unit) {
        binding.lsvScanPreviewContainer.alpha = 1f
        AdditiveAnimator(binding.lsvScanPreviewContainer)
                .setDuration(300)
                .target(binding.lsvLoadingProductView)
                .alpha(0f)
                .addEndAction { _ ->
                    doPrepareGrabHandoverAnimation(scanPreviewItem, callback, 300L)
                }
                .start()
    }

    override fun animateProductImageViewLoadingBar(alpha: Float) {
        AdditiveAnimator(binding.lsvProductImageViewLoadingBar)
                .alpha(alpha)
                .start()
    }

    /**
     * Stops the endless scale pulse from startPulsingAnimation by cancelling its scale animations,
     * eases the frame back to 1 and fades the highlight. It also sets the inner frame image's
     * scale back to 1.
     */
    override fun cancelPulsingAnimation() {
        AdditiveAnimator.cancelAnimation(binding.lsvBarcodeFrame, View.SCALE_X)
        AdditiveAnimator.cancelAnimation(binding.lsvBarcodeFrame, View.SCALE_Y)
        AdditiveAnimator(binding.lsvBarcodeFrame).setDuration(200L).scale(1f).start()
        AdditiveAnimator(binding.lsvBarcodeFrameHighlightImageView).setDuration(200L).alpha(0f).start()
        binding.lsvBarcodeFrameImageView.scaleY = 1f
        binding.lsvBarcodeFrameImageView.scaleX = 1f
    }

    /**
     * Runs onGrabHandoverReady in this order: the caller's callback, the listener's onGrabFinished
     * with resetViews as its finish action, interaction turned back on, then the success text.
     * Without shrinking this happens at once. Otherwise the preview background is shrunk to the
     * product image's size (200x200 in 800x400 gives scale 0.25 by 0.5) and moved by the gap
     * between the two centers, plus the container's top margin. The title fades as well.
     */
    override fun doPrepareGrabHandoverAnimation(scanPreviewItem: ScanPreviewItem,
                                                callback: () -> Unit, startDelay: Long) {
        val onGrabHandoverReady: () -> Unit = {
            callback()
            mScanListener?.onGrabFinished(scanPreviewItem, binding.lsvProductImageView, Runnable { resetViews() })
            mScanListener?.setUserInteractionEnabledWhileScanning(true)

            setScanInfoText(ScanInfoText.SUCCESSFUL)
        }
        if (!scanPreviewItem.shrinkToImageBeforeGrabHandover) {
            onGrabHandoverReady()
            return
        }

        AdditiveAnimator(binding.lsvScanPreviewBackgroundView)
                .setStartDelay(startDelay)
                .switchToDefaultInterpolator()
                .setDuration(200)
                .scaleX(binding.lsvProductImageView.width.toFloat() / binding.lsvScanPreviewContainer.width.toFloat())
                .scaleY(binding.lsvProductImageView.height.toFloat() / binding.lsvScanPreviewContainer.height.toFloat())
                .translationY(binding.lsvProductImageView.getY() + (binding.lsvProductImageView.height / 2)
                        + (binding.lsvScanPreviewContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin.toFloat()
                        - (binding.lsvScanPreviewContainer.getY() + (binding.lsvScanPreviewContainer.height / 2)))
                .target(binding.lsvProductTitleTextView)
                .alpha(0f)
                .addEndAction { _ ->
                    AdditiveAnimator(binding.lsvDarkeningView).setDuration(300L).alpha(0f).start()
                    onGrabHandoverReady()
                }
                .start()
    }

    override fun enableCancelErrorButton(isEnabled: Boolean) {
        binding.lsvCancelErrorButton.isEnabled = isEnabled
    }

    /**
     * Stores the presenter, shows the manual EAN button and sends its clicks to the presenter.
     */
    fun enableManualEanInput(manualEanInputPresenter: ManualEanInputPresenter) {
        this.manualEanInputPresenter = manualEanInputPresenter
        binding.manualEanInputButton.apply {
            visibility = VISIBLE
            setOnClickListener {
                manualEanInputPresenter.showManualEanInput()
            }
        }
    }

    /**
     * Shakes the frame and gives error vibration together; no sound is played here.
     */
    override fun failureShakeBarcodeFrameAndVibrate() {
        CommonAnimator().failureShake(binding.lsvBarcodeFrame).start()
        VibrationUtils.errorVibrate(context)
    }

    /**
     * Stores the item first so image callbacks can detect stale loads. A blank title is replaced
     * by the unknown-product text, and the title is visible only for items that shrink before
     * handover. Without image info the fallback drawable is shown at once; otherwise one of the
     * two image paths below runs on the UI thread.
     */
    override fun fillProductDetails(scanPreviewItem: ScanPreviewItem) {
        this.currentScanPreviewItemItem = scanPreviewItem.item

        binding.lsvProductTitleTextView.text = scanPreviewItem.title.run {
            if (isBlank()) {
                resources.getString(R.string.sc_cart_unknown_product)
            } else {
                this
            }
        }
        binding.lsvProductTitleTextView.visibility = if (scanPreviewItem.shrinkToImageBeforeGrabHandover) View.VISIBLE else View.GONE

        if (scanPreviewItem.imageInfo == null) {
            binding.lsvProductImageView.setImageDrawable(scanPreviewItem.fallbackDrawable ?: ImageLoader.getFallbackDrawable())
            return
        }
        val imageInfo = scanPreviewItem.imageInfo
        val imageUri = imageInfo.imageUri
        // The flag is set on the item's shared image info, so only the first call for a loaded
        // image takes this plain load; later calls load again through the listener.
        if (imageInfo.isImageLoaded && !imageInfo.imageAlreadyDisplayed) {
            imageInfo.imageAlreadyDisplayed = true
            // posted, as this runs inside the image listener's callback, where Glide starts no load
            ThreadUtils.enqueueOnUiThread { ImageLoader.loadImage(binding.lsvProductImageView, imageUri, ConverterUtils.convertDpToPx(8f)) }
        } else {
            ThreadUtils.enqueueOnUiThread {
                ImageLoader.loadImage(binding.lsvProductImageView, imageUri, ConverterUtils.convertDpToPx(8f), object : RequestListener<Drawable> {
                    // Returning false leaves failure handling to Glide's target.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
                            false

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // A result for an item no longer shown is not reported; returning false
                        // still lets Glide set the drawable on the view.
                        if (currentScanPreviewItemItem != scanPreviewItem.item) return false

                        // Marks the image as loaded, not yet displayed, in the copy sent to the
                        // state machine, so the next fillProductDetails call for it takes the
                        // direct-load branch.
                        stateMachine.onPreviewUpdate(ScanPreview(
                                scanPreviewItem.scanInfo.scannedCode.value,
                                Resource.success(scanPreviewItem.copy(imageInfo = scanPreviewItem.imageInfo!!.copy(isImageLoaded = true, imageAlreadyDisplayed = false)))
                        ))

                        return false
                    }
                })
            }
        }
    }

    fun hideInfoView() {
        // Does nothing unless an info view was shown; shownScannerInfoViewType is cleared here,
        // so a later info view of any type can be shown again.
        if (shownScannerInfoViewType == null) return
        binding.lsvInfoViewContainer.removeAllViews()
        binding.lsvInfoViewContainer.visibility = View.GONE
        shownScannerInfoViewType = null
    }


    /**
     * Asks the listener to load a preview for the focused code; whatever it returns through the
     * callback goes to the state machine.
     */
    override fun loadScannedObject(scanInfo: DecoderScanInfo) {
        mScanListener?.onFocus(scanInfo, object : ScanPreviewItemLoadedCallback {
            override fun onPreviewLoaded(previewItem: ScanPreview) {
                stateMachine.onPreviewUpdate(previewItem)
            }
        })
    }

    /**
     * Called for every decode. The frame bounds are in the frame's parent coordinates, and a code
     * counts as inside only if its corner center lies within them.
     */
    override fun onScan(value: String, corners: ScannedCodeCorners, type: ScannedCodeType) {
        val viewBounds = Rect(binding.lsvBarcodeFrame.left, binding.lsvBarcodeFrame.top,
                binding.lsvBarcodeFrame.right, binding.lsvBarcodeFrame.bottom)
        val decoderResultInfo = DecoderScanInfo(
                ScannedCode(value, type),
                corners, System.currentTimeMillis())
        val isInsideFrame = viewBounds.contains(corners.center.x, corners.center.y)

        // Every decode pushes both timeouts back, so the battery timeout counts from the latest
        // decode and focus is lost only after a 200 ms gap.
        mHandler.removeCallbacks(mTimeoutRunnable)
        mHandler.postDelayed(mTimeoutRunnable, SCANNER_TIMEOUT)
        mHandler.removeCallbacks(mAutoScanTimeoutRunnable)
        mHandler.postDelayed(mAutoScanTimeoutRunnable, AUTO_SCAN_TIMEOUT)

        val now = System.currentTimeMillis()
        // The same value is reported again only after a 1000 ms gap since its previous decode.
        // Example: "A" at 0 ms is reported; "A" every 400 ms after that is not, because
        // lastResultInstant moves with each decode; "A" at 1500 ms after one at 400 ms is
        // reported.
        val didScanNewCode = mLastResult != value || now - lastResultInstant >= REPEATED_SCAN_DETECTION_DELAY

        // TODO where is this used? is this necessary at all? should we just send a StateMachine Event in here?
        if (didScanNewCode) {
            timber.log.Timber.d("scan and go")
            mScanListener?.onDetect(ScannedCode(value, type))
        }

        mLastResult = value
        lastResultInstant = now

        // Only a different code inside the frame takes focus away; a different code outside the
        // frame leaves the current focus alone.
        currentlyFocusedScanInfo?.let {
            if (isInsideFrame && it.scannedCode.value != value) {
                stateMachine.onLoseFocus(it)
            }
        }
        stateMachine.onCodeDetected(decoderResultInfo, isInsideFrame)

        // A gain-focus event fires only for a new value. Repeats of the focused code only refresh
        // the stored info with its newest corners and timestamp, which
        // scanInfoWithMostRecentCornersInsideFrame returns.
        if (isInsideFrame) {
            if (currentlyFocusedScanInfo?.scannedCode?.value != value) {
                stateMachine.onGainFocus(decoderResultInfo)
            }
            currentlyFocusedScanInfo = decoderResultInfo
        }
    }

    override fun playErrorSound() {
        mScanProvider?.playErrorSound()
    }

    fun playScanSound() {
        mScanProvider?.playBeepSound()
    }

    fun prepareScanning() {
        // The posted task in startScanning hides this loading view again.
        if (!scannerStarted.get()) { // only shown while the scanner has not been started yet
            binding.lsvLoadingView.visibility = View.VISIBLE
        }
    }

    fun setBarcodeFrameGone(hidden: Boolean) {
        binding.lsvBarcodeFrameContainer.visibility = if (hidden) View.GONE else View.VISIBLE
        // The flash button follows the container's new value and is shown only on devices with a flash.
        binding.lsvFlashBtn.visibility = if (hidden || !context.packageManager.hasSystemFeature(
                "android.hardware.camera.flash")) View.GONE else View.VISIBLE
    }

    /**
     * A null listener clears the click listener; otherwise the Kotlin function is wrapped in a
     * View.OnClickListener.
     */
    override fun setCancelErrorButtonClickListener(listener: ((View) -> Unit)?) {
        binding.lsvCancelErrorButton.setOnClickListener(listener?.let { f ->
            View.OnClickListener { view -> f(view) }
        })
    }

    override fun setCancelLoadingButtonClickListener(listener: ((View) -> Unit)?) {
        binding.lsvCancelLoadingButton.setOnClickListener(listener?.let { f ->
            View.OnClickListener { view -> f(view) }
        })
    }

    override fun setErrorLayoutAlpha(alpha: Float) {
        binding.lsvErrorLayout.alpha = alpha
    }

    override fun setErrorText(errorTextResId: Int) {
        binding.lsvErrorTextView.setText(errorTextResId)
    }

    override fun setLoadingProductViewAlpha(alpha: Float) {
        binding.lsvLoadingProductView.alpha = alpha
    }

    /**
     * replace the default texts which get set when setting a new ScanInfoText
     */
    fun setScanInfoText(@StringRes readyScanInfoText: Int, @StringRes successScanInfoText: Int) {
        this.readyScanInfoText = readyScanInfoText
        this.successScanInfoText = successScanInfoText
        updateBarcodeFrame()
    }

    fun setScanListener(scanListener: ScanListener) {
        mScanListener = scanListener
    }

    /**
     * The custom text set by setScanInfoText(Int, Int) takes priority; otherwise the text follows
     * the preferred code type, with QR checked before Aztec and barcode as the default.
     * updateBarcodeFrame sets READY and the grab handover sets SUCCESSFUL.
     */
    override fun setScanInfoText(scanInfo: ScanInfoText) {
        when (scanInfo) {
            ScanInfoText.READY -> {
                binding.lsvScanInfoTextView.setText(readyScanInfoText ?: if (preferQRCode) {
                    R.string.sc_scan_qr_code
                } else if (preferAztecCode) {
                    R.string.sc_scan_aztec_code
                } else {
                    R.string.sc_scan_barcode
                })
            }
            ScanInfoText.SUCCESSFUL -> {
                binding.lsvScanInfoTextView.setText(successScanInfoText ?: if (preferQRCode) {
                    R.string.sc_scan_qr_code_success
                } else if (preferAztecCode) {
                    R.string.sc_scan_aztec_success
                } else {
                    R.string.sc_scan_barcode_success
                })
            }
        }
    }

    override fun showErrorLayout(show: Boolean) {
        binding.lsvErrorLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows the given info view and replaces the existing one
     */
    fun showInfoView(type: ScannerInfoViewType, onButtonClick: () -> Unit) {
        // Once SITE_EXITED is shown, only hideInfoView can clear it. The button callback comes
        // from the caller and does not remove the view itself.
        if (shownScannerInfoViewType == ScannerInfoViewType.SITE_EXITED) { //do not replace this view!
            return
        }
        shownScannerInfoViewType = type
        val view = ScannerInfoViewFactoryProvider.factory.createScannerInfoView(context, type)
        view.actionButton.setOnClickListener {
            onButtonClick()
        }
        binding.lsvInfoViewContainer.removeAllViews()
        binding.lsvInfoViewContainer.addView(view.view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        binding.lsvInfoViewContainer.visibility = VISIBLE
    }

    override fun showLoadingProductView(show: Boolean) {
        binding.lsvLoadingProductView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Tints and fades in the highlight, then scales the frame between 1 and 1.05 every 300 ms,
     * reversing without end until cancelPulsingAnimation.
     */
    override fun startPulsingAnimation() {
        setBarcodeHighlightTintColor(R.color.sc_primary)
        AdditiveAnimator(binding.lsvBarcodeFrameHighlightImageView).setDuration(200L).alpha(1f).start()
        AdditiveAnimator(binding.lsvBarcodeFrame).setDuration(300L).scale(1.05f)
                .setRepeatMode(ValueAnimator.REVERSE).setRepeatCount(ValueAnimator.INFINITE)
                .start()
    }

    /**
     * scannerStarting is the requested state and changes right away; scannerStarted says whether
     * camera and decoding really run and changes only inside posted UI tasks. Together they make
     * repeated start and stop calls do nothing, and a stop made before a posted start runs stops
     * that start.
     */
    private val scannerStarting = AtomicBoolean(false)
    private val scannerStarted = AtomicBoolean(false)

    /**
     * Returns at once if a start is already requested. The posted task checks again that scanning
     * is still requested and that this view still owns the provider, so a stop in between, or
     * another view taking the provider, stops the camera start. The loading view is hidden either
     * way.
     */
    fun startScanning() {
        timber.log.Timber.d("scan and go")
        if (scannerStarting.getAndSet(true)) return

        initScanProvider()

        if (binding.lsvDarkeningView.alpha != 0f) {
            AdditiveAnimator(binding.lsvDarkeningView).setDuration(300L).alpha(0f).start() //todo does this really do anything??
        }

        ThreadUtils.enqueueOnUiThread {
            mScanProvider?.switchTorch(mFlashLightOn)
            if (scannerStarting.get() && mScanProviderUser == scanProviderUser) {
                if (!scannerStarted.getAndSet(true)) {
                    mScanProvider?.startCameraPreview()
                    mScanProvider?.startDecoding()
                }
            }
            binding.lsvLoadingView.visibility = View.GONE
        }

        mHandler.postDelayed(mTimeoutRunnable, SCANNER_TIMEOUT)
    }

    override fun startShimmer() {
        binding.lsvBarcodeShimmerView.startShimmer()
    }

    /**
     * Turns the torch off at once but keeps mFlashLightOn, so the next startScanning switches it
     * back on. The posted task stops decoding before the preview, and only if no new start was
     * requested in between and this view still owns the provider.
     */
    fun stopScanning() {
        timber.log.Timber.d("scan and go")
        if (!scannerStarting.getAndSet(false)) return

        mHandler.removeCallbacks(mTimeoutRunnable)
        hideInfoView()

        mScanProvider?.switchTorch(false)
        ThreadUtils.enqueueOnUiThread {
            if (!scannerStarting.get() && mScanProviderUser == scanProviderUser) {
                if (scannerStarted.getAndSet(false)) {
                    mScanProvider?.stopDecoding()
                    mScanProvider?.stopCameraPreview()
                }
            }
        }
    }

    override fun stopShimmer() {
        binding.lsvBarcodeShimmerView.stopShimmer()
    }

    override fun setErrorText(text: String) {
        binding.lsvErrorTextView.text = text
    }

    /**
     * Re-applies the READY text and sets the frame ratio to 1.5:1 for QR or Aztec and 2:1 for
     * other codes. When addTopAndBottomMargin is set it adds 140 dp above and 220 dp below. The
     * set is cloned from the current container, so other constraints stay as they are.
     */
    private fun updateBarcodeFrame() {
        setScanInfoText(ScanInfoText.READY)
        val set = ConstraintSet()
        set.clone(binding.lsvBarcodeFrameContainer)
        set.getConstraint(binding.lsvBarcodeFrame.id).layout.dimensionRatio = if (showSquareCodeFrame) "1.5:1" else "2:1"
        if (addTopAndBottomMargin) {
            set.setMargin(binding.lsvBarcodeFrame.id, ConstraintSet.TOP, ConverterUtils.convertDpToPx(140f, context).toInt())
            set.setMargin(binding.lsvBarcodeFrame.id, ConstraintSet.BOTTOM, ConverterUtils.convertDpToPx(220f, context).toInt())
        }
        binding.lsvBarcodeFrameContainer.setConstraintSet(set)
    }

    /**
     * Host callbacks. onFocus must call its callback for a preview to reach the state machine, and
     * setUserInteractionEnabledWhileScanning is called with false during grab animations and with
     * true afterwards.
     */
    interface ScanListener {
        fun onGrabFinished(scanPreviewItem: ScanPreviewItem, previewImageView: ImageView, onFinished: Runnable?)
        fun onFocus(scanInfo: DecoderScanInfo, callback: ScanPreviewItemLoadedCallback)
        fun onDetect(scannedCode: ScannedCode)
        fun setUserInteractionEnabledWhileScanning(isUserInteractionEnabled: Boolean)
    }

    companion object {
        /**
         * Read once, when the companion is first used: seconds to ms, e.g. 30 s gives 30000 ms.
         */
        val SCANNER_TIMEOUT = UtilSettings.getScanTimeoutInSeconds() * 1000L
        const val REPEATED_SCAN_DETECTION_DELAY = 1000L
        const val AUTO_SCAN_TIMEOUT = 200L
        /**
         * Counter shared by all ScanViews; it goes up each time a view takes the provider, and a
         * view acts on the provider only while its number equals this.
         */
        var scanProviderUser: Int = 0
    }

    /**
     * For the same value as the focused code, returns whichever info has the later detection time,
     * with ties going to the focused one. Example: info at 1000 and focused at 1200 returns the
     * focused info. For any other value, info comes back unchanged.
     */
    override fun scanInfoWithMostRecentCornersInsideFrame(info: DecoderScanInfo): DecoderScanInfo {
        return currentlyFocusedScanInfo?.takeIf { it.scannedCode.value == info.scannedCode.value }
                ?.let { mostRecentInfo ->
                    if (info.detectionTS <= mostRecentInfo.detectionTS) mostRecentInfo
                    else info
                }
                ?: info
    }

    interface ScanPreviewItemLoadedCallback {
        fun onPreviewLoaded(previewItem: ScanPreview)
    }
}

/**
 * Euclidean distance in pixels, e.g. (0,0) to (3,4) gives 5.
 */
fun Point.distanceToPoint(point: Point): Float {
    return sqrt((x - point.x).toFloat().toDouble().pow(2.0).toFloat() + (y - point.y).toFloat().toDouble().pow(2.0).toFloat())
}
