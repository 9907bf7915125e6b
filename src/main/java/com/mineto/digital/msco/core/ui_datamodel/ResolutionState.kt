/*
 * Four states: not started, in progress, found, or failed.
 */
package com.mineto.digital.msco.core.ui_datamodel

/** Where the lookup of a scanned product stands. */
enum class ResolutionState {
    NOT_RESOLVED,
    LOADING,
    RESOLVED,
    ERROR
}
