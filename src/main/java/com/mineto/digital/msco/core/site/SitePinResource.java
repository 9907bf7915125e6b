package com.mineto.digital.msco.core.site;

/**
 * Singleton object for holding a map pin resource ID which is globally accessible by the app.
 */
public final class SitePinResource {
    /**
     * Single shared instance; the value lives in a static field, so all callers see the same
     * resource.
     */
    public static final SitePinResource INSTANCE = new SitePinResource();
    /**
     * Null until the host sets a pin resource.
     */
    private static Integer mapPinResource;

    /**
     * Stability marker for Jetpack Compose; this class is treated as unstable because its field is
     * mutable.
     */
    public static final int $stable = 8;

    private SitePinResource() {
    }

    public static final Integer getMapPinResource() {
        return mapPinResource;
    }

    public static final void setMapPinResource(Integer integer) {
        mapPinResource = integer;
    }

    // Carries the annotations of the mapPinResource property.
    public static void getMapPinResource$annotations() {
    }

}
