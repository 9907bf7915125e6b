/*
 * Models the stages of site detection as a closed set of states and decides which moves between
 * them are allowed. The device-condition states (permission denied, Bluetooth or GPS off) can be
 * entered from most stages before a detection result arrives. A detection goes from
 * ReadyForSiteDetection to WaitingForSiteDetection, then ends in a detected site, TimeOut or
 * Error. Error may move to any state, while EnabledSiteDetected may only move to
 * ExitedDetectedSite.
 */
package com.mineto.digital.msco.core.site

import com.mineto.digital.msco.util.resource.ResourceError

sealed class SiteDetectionState {
    object Uninitialized : SiteDetectionState()
    data class LocationPermissionDenied(
        val deniedPermission: DeniedLocationPermission,
        val isPermanent: Boolean
    ) : SiteDetectionState()

    object BLETurnedOff : SiteDetectionState()
    object GPSTurnedOff : SiteDetectionState()

    object ReadyForSiteDetection : SiteDetectionState()
    object WaitingForSiteDetection : SiteDetectionState()

    /**
     * Only reached from WaitingForSiteDetection, and a detected site may still follow it directly
     * without a new wait.
     */
    object TimeOut : SiteDetectionState()
    data class EnabledSiteDetected(val site: Site) : SiteDetectionState()
    data class DisabledSiteDetected(val site: Site) : SiteDetectionState()
    data class ExitedDetectedSite(val site: Site) : SiteDetectionState()
    data class Error(val error: ResourceError?) : SiteDetectionState()

    /**
     * Returns true only for the transitions listed under the current state. The when covers the
     * sealed class exhaustively, so adding a subclass breaks compilation until it gets a branch.
     * For example, Uninitialized to WaitingForSiteDetection is false, because detection must first
     * pass ReadyForSiteDetection.
     */
    fun canTransitionTo(toState: SiteDetectionState): Boolean {
        return when (this) {
            is Uninitialized -> {
                when (toState) {
                    is ReadyForSiteDetection, is LocationPermissionDenied, is BLETurnedOff -> true
                    else -> false
                }
            }
            is LocationPermissionDenied -> {
                // Moving from one denial to another is allowed only when the two differ by
                // data-class equality, such as the same permission becoming permanent. An
                // identical repeated denial is rejected.
                when (toState) {
                    is LocationPermissionDenied -> toState != this
                    is ReadyForSiteDetection, is BLETurnedOff -> true
                    else -> false
                }
            }
            is BLETurnedOff -> when (toState) {
                is ReadyForSiteDetection, is GPSTurnedOff, is LocationPermissionDenied -> true
                else -> false
            }
            is GPSTurnedOff -> when (toState) {
                is ReadyForSiteDetection, is BLETurnedOff, is LocationPermissionDenied -> true
                else -> false
            }
            is ReadyForSiteDetection -> when (toState) {
                is Error, is WaitingForSiteDetection, is BLETurnedOff, is GPSTurnedOff, is LocationPermissionDenied -> true
                else -> false
            }
            is WaitingForSiteDetection -> when (toState) {
                is Error, is BLETurnedOff, is GPSTurnedOff, is LocationPermissionDenied,
                is TimeOut, is DisabledSiteDetected, is EnabledSiteDetected -> true
                else -> false
            }
            is TimeOut -> when (toState) {
                is ReadyForSiteDetection, is EnabledSiteDetected, is DisabledSiteDetected -> true
                else -> false
            }
            is EnabledSiteDetected -> when (toState) {
                is ExitedDetectedSite -> true
                else -> false
            }
            is DisabledSiteDetected -> when (toState) {
                is ExitedDetectedSite, is ReadyForSiteDetection -> true
                else -> false
            }
            is ExitedDetectedSite -> when (toState) {
                is ReadyForSiteDetection, is Error -> true
                else -> false
            }
            is Error -> true
        }
    }
}
