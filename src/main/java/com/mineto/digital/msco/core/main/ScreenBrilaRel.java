package com.mineto.digital.msco.core.main;

import com.mineto.digital.msco.core.tracking.ScreenViewTrackable;

/**
 * Component that can be used to check if the current view should issue a new screen view.
 */
public interface ScreenBrilaRel {

    /**
     * Returns whether the given view is ready to be tracked.
     */
    boolean shouldTrack(ScreenViewTrackable point);
}
