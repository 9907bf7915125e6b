/*
 * The states the entitlement detail switches between.
 */
package app.entitlement.ui

/** What the entitlement detail shows: [Loading], the entitlement ([EntitlementData]) or [Empty]. */
sealed interface EntitlementState {
    data object Loading : EntitlementState

    data object Empty : EntitlementState
}
