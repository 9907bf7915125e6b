package com.mineto.digital.msco.core.site.location;

import com.mineto.digital.msco.core.site.DeniedLocationPermission;

/**
 * Checks on permissions and GPS state
 * <p>
 * Including:
 * - FINE_LOCATION permission
 * - LOCATION permission
 * - GPS turned on or off
 * - has GPS
 * - BLE permission
 */
public interface LocationPermissionChecker {

    boolean isGPSTurnedOn();

    /**
     * Returns which location-related permission is missing.
     */
    DeniedLocationPermission checkMissingPermissions();

    boolean getHasGPS();
}
