/*
 * Location permissions count as granted only when checkMissingPermissions reports nothing missing,
 * that is, when it returns null.
 */
package com.mineto.digital.msco.core.site.location

val LocationPermissionChecker.locationPermissionsGranted: Boolean
    get() = checkMissingPermissions() == null
