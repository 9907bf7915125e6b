package com.mineto.digital.msco.core.main;

import android.view.View;

/**
 * Interface to insert a view into the hierarchy of the view to which the scanner is rendered to.
 */
public interface ScanOverlayInserter {
    /**
     * Method should show the view given as parameter
     */
    void addProductItemView(View view);

    /**
     * Method is called when the view given as parameter should be hidden
     */
    void removeProductItemView(View view);
}
