/*
 * Result of a location request: either a fix, or a failure that is either a permission denial or
 * any other error.
 */
package com.mineto.digital.msco.core.site.location

import android.location.Location

sealed class LocationState {
    data class Success(val location: Location) : LocationState()
    sealed class Failure : LocationState() {
        object Generic : Failure()
        object LocationPermissionsNotGranted : Failure()
    }
}
