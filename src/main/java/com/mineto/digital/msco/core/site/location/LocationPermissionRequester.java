package com.mineto.digital.msco.core.site.location;

/**
 * Use this interface to request permissions.
 * <p>
 * The result of the permission checking is not returned, it is only propagated to the listener
 *
 * @see LocationPermissionRequesterListener
 */
public interface LocationPermissionRequester {

    /**
     * Is a permission permanently denied?
     */
    boolean isPermanentlyDenied(LocationPermission permission);

    /**
     * The outcome goes only to the listener, never back as a return value.
     */
    void checkAndRequestPermissionIfNeeded(LocationPermissionRequesterListener listener);

    /**
     * Asks separately for the BLE connect permission; the result also goes to the listener.
     */
    void checkAndRequestBleConnectPermissionIfNeeded(LocationPermissionRequesterListener listener);
}
