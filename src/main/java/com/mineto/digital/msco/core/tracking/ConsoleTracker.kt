package com.mineto.digital.msco.core.tracking

import logging.Logger

/**
 * Debug tracker that writes every event at warn level using the event's toString.
 */
class ConsoleTracker : Tracker {

    override fun state(state: TrackingEvent.State) {
        Logger.w(state.toString())
    }

    override fun screenView(screenView: TrackingEvent.ScreenView) {
        Logger.w(screenView.toString())
    }

    override fun action(action: TrackingEvent.Action) {
        Logger.w(action.toString())
    }

    override fun timerStart(timer: TrackingEvent.Timer) {
        Logger.w(timer.toString())
    }

    override fun timerEnd(timer: TrackingEvent.Timer) {
        Logger.w(timer.toString())
    }

}
