/*
 * Contract for a barcode-scanning backend that creates its own View, starts and stops camera
 * preview and decoding, plays feedback sounds, toggles the torch and keeps a region of interest.
 */
package com.mineto.digital.msco.util.scanner.provider;

import android.util.Size;
import android.view.View;

import com.mineto.digital.msco.util.scanner.ScannedCodeCorners;
import com.mineto.digital.msco.util.scanner.ScannedCodeType;

public interface ScanProvider {

    /**
     * Lets the provider ask its host for the current scan view size.
     */
    interface ScanInfoProvider {
        Size getScanViewSize();
    }

    interface ScanResultListener {
        /**
         * Called per decode with the text, its corners and its type.
         */
        void onScan(String str, ScannedCodeCorners scannedCodeCorners, ScannedCodeType scannedCodeType);
    }

    View createView();

    Size getSizeForROI();

    void playBeepSound();

    void playErrorSound();

    void setInfoProvider(ScanInfoProvider scanInfoProvider);

    void setResultListener(ScanResultListener scanResultListener);

    void setSizeForROI(int i, int i2, int i3, int i4);

    void startCameraPreview();

    void startDecoding();

    void stopCameraPreview();

    void stopDecoding();

    void switchTorch(boolean z);
}
