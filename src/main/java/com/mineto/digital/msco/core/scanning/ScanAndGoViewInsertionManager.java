package com.mineto.digital.msco.core.scanning;

import android.view.ViewGroup;

import com.mineto.digital.msco.core.cart.CartButton;
import com.mineto.digital.msco.core.main.ScanOverlayInserter;
import com.mineto.digital.msco.core.main.ViewInserter;

/**
 * Interface that provides inserters for views rendered on top of the scanner, the scan overlay and the full screen.
 */
public interface ScanAndGoViewInsertionManager {

    /**
     * The cart button is passed in with the root view for use by the overlay inserter.
     */
    ScanOverlayInserter createScanOverlayInserter(ViewGroup rootViewGroup, CartButton cartButton);
    ViewInserter createFullScreenViewInserter(ViewGroup rootViewGroup);
    /**
     * Returns the inserter used for the scanner's own view.
     */
    ScanController.ScannerViewInserter createScannerViewInserter(ViewGroup viewInserter);
}
