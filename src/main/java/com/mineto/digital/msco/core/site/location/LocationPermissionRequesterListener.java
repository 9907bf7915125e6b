/*
 * Receives the result of a permission request: granted, or which permission was denied and whether
 * permanently.
 */
package com.mineto.digital.msco.core.site.location;

import com.mineto.digital.msco.core.site.DeniedLocationPermission;

public interface LocationPermissionRequesterListener {

    void onPermissionGranted();

    void onPermissionDenied(DeniedLocationPermission deniedLocationPermission, boolean isPermanentlyDenied);
}
