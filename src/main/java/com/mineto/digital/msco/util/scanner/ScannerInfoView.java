/*
 * Exposes an info view's root View and its action button.
 */
package com.mineto.digital.msco.util.scanner;

import android.view.View;

public interface ScannerInfoView {
    View getActionButton();

    View getView();
}
