/*
 * Builds a ScannerInfoView for a given Context and ScannerInfoViewType.
 */
package com.mineto.digital.msco.util.scanner;

import android.content.Context;

public interface ScannerInfoViewFactory {
    ScannerInfoView createScannerInfoView(Context context, ScannerInfoViewType scannerInfoViewType);
}
