package com.mineto.digital.msco.core.main;

import android.view.View;

/**
 * Simple interface to insert a view into a view hierarchy.
 *
 * @see ScanOverlayInserter
 */
public interface ViewInserter {
    /**
     * Hands the given view to the implementation, which decides where in its hierarchy the view is
     * placed.
     */
    void insertView(View view);
}
