package events

/** An analytics event: its type and when it happened. */
class TrackedEvent(val type: Int, val timestamp: Long)
