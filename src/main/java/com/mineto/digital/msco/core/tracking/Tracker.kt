/*
 * Five callbacks, one per kind of event; a timer's start and end arrive separately, both with the
 * same Timer type.
 */
package com.mineto.digital.msco.core.tracking

/** Receives the events that [Track] fans out. */
interface Tracker {
    fun state(state: TrackingEvent.State)
    fun screenView(screenView: TrackingEvent.ScreenView)
    fun action(action: TrackingEvent.Action)
    fun timerStart(timer: TrackingEvent.Timer)
    fun timerEnd(timer: TrackingEvent.Timer)
}
