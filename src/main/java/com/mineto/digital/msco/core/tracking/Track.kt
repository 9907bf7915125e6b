/*
 * Fans each tracking event out to every registered Tracker through one private singleton. Trackers
 * are added with addTracker and kept in a set, so a tracker equal to one already added is not
 * registered again. Events sent before a tracker is added never reach it. Only action and
 * addTracker are visible outside the module.
 */
package com.mineto.digital.msco.core.tracking

class Track private constructor() {

    companion object {
        private val instance = Track()

        @JvmStatic
        internal fun getInstance(): Track {
            return instance
        }

        @JvmStatic
        internal fun state(state: TrackingEvent.State) {
            Track.instance.trackers.forEach { it.state(state) }
        }

        @JvmStatic
        internal fun screenView(screenView: TrackingEvent.ScreenView) {
            Track.instance.trackers.forEach { it.screenView(screenView) }
        }

        @JvmStatic
        fun action(action: TrackingEvent.Action) {
            Track.instance.trackers.forEach { it.action(action) }
        }

        @JvmStatic
        internal fun timerStart(timer: TrackingEvent.Timer) {
            Track.instance.trackers.forEach { it.timerStart(timer) }
        }

        @JvmStatic
        internal fun timerEnd(timer: TrackingEvent.Timer) {
            Track.instance.trackers.forEach { it.timerEnd(timer) }
        }

        @JvmStatic
        fun addTracker(tracker: Tracker) {
            getInstance().trackers.add(tracker)
        }

    }

    /**
     * mutableSetOf keeps insertion order, so trackers receive each event in the order they were
     * added.
     */
    private val trackers = mutableSetOf<Tracker>()

}
