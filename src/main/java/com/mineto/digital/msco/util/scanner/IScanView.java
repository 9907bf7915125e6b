/*
 * Contract for the scanner screen's view: callers drive barcode-frame, loading, error and preview
 * animations through it, set texts and alpha values, and register button listeners. Several
 * animation methods take a Kotlin Function0 callback so the caller can go on once that step is
 * done. GrabbingBarcodeAnimationTargetView names the layout that animateGrabbingBarcode is aimed
 * at.
 */
package com.mineto.digital.msco.util.scanner;

import kotlin.enums.EnumEntries;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.enums.EnumEntriesKt;
public interface IScanView {
    void animateBarcodeFrameHighlightOnError(long j);

    void animateErrorCancel();

    void animateGrabbingBarcode(DecoderScanInfo decoderScanInfo, GrabbingBarcodeAnimationTargetView targetView, Function0<Unit> callback);

    void animateLoadingCancel();

    void animateLoadingProductViewOnError(Function0<Unit> callback);

    void animatePreviewLoadingSuccess(ScanPreviewItem previewItem, Function0<Unit> finishListener);

    void animateProductImageViewLoadingBar(float f);

    void cancelPulsingAnimation();

    void doPrepareGrabHandoverAnimation(ScanPreviewItem previewItem, Function0<Unit> radiusListener, long delay);

    void enableCancelErrorButton(boolean enable);

    void failureShakeBarcodeFrameAndVibrate();

    void fillProductDetails(ScanPreviewItem item);

    void loadScannedObject(DecoderScanInfo decoderScanInfo);

    void playErrorSound();

    DecoderScanInfo scanInfoWithMostRecentCornersInsideFrame(DecoderScanInfo decoderScanInfo);

    /**
     * The Function1<? super View, Unit> type accepts Kotlin lambdas that take the clicked View or
     * any supertype of it and return nothing.
     */
    void setCancelErrorButtonClickListener(Function1<? super View, Unit> clickAction);

    void setCancelLoadingButtonClickListener(Function1<? super View, Unit> clickAction);

    void setErrorLayoutAlpha(float alpha);

    /**
     * Two overloads: this one takes a string resource id, the next one takes the text itself.
     */
    void setErrorText(int stringResId);

    void setErrorText(String errorText);

    void setLoadingProductViewAlpha(float alpha);

    void setScanInfoText(ScanView.ScanInfoText scanInfoText);

    void showErrorLayout(boolean show);

    void showLoadingProductView(boolean show);

    void startPulsingAnimation();

    void startShimmer();

    void stopShimmer();

    /**
     * Three layouts a grab animation can target; getEntries lists them in declaration order.
     */
    public enum GrabbingBarcodeAnimationTargetView {
        ERROR_LAYOUT,
        SCAN_PREVIEW_CONTAINER,
        LOADING_PRODUCT_VIEW;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
