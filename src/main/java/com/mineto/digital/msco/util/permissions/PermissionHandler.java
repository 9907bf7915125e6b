/*
 * Callback pair reporting whether a permission was denied or granted.
 */
package com.mineto.digital.msco.util.permissions;

public interface PermissionHandler {
    void onDenied();

    void onGranted();
}
