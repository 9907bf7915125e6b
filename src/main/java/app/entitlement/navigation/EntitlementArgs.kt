/*
 * Reads shortName from the navigation arguments held in the SavedStateHandle, once, when the
 * object is created.
 */
package app.entitlement.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import benefit.PaybackEntitlementDetail

/** The arguments of the PaybackEntitlementDetail route. */
class EntitlementArgs(savedStateHandle: SavedStateHandle) {
    val shortName: String = savedStateHandle.toRoute<PaybackEntitlementDetail>().shortName
}
