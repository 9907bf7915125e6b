/*
 * Callback that is handed a ScanPreview each time one is published.
 */
package com.mineto.digital.msco.util.scanner.statemachine;

import com.mineto.digital.msco.util.scanner.ScanPreview;

public interface PreviewUpdateListener {
    void onPreviewUpdate(ScanPreview scanPreview);
}
