/*
 * Writes every tracking event to Timber at warning level, using the event's toString. timerStart
 * and timerEnd log identical text, so a start and an end look the same unless the Timer's string
 * differs.
 */
package com.mineto.digital.msco.core.tracking

import timber.log.Timber


class ConsoleTracker : Tracker {

    override fun state(state: TrackingEvent.State) {
        Timber.w(state.toString())
    }

    override fun screenView(screenView: TrackingEvent.ScreenView) {
        Timber.w(screenView.toString())
    }

    override fun action(action: TrackingEvent.Action) {
        Timber.w(action.toString())
    }

    override fun timerStart(timer: TrackingEvent.Timer) {
        Timber.w(timer.toString())
    }

    override fun timerEnd(timer: TrackingEvent.Timer) {
        Timber.w(timer.toString())
    }

}
