package app.event

import kotlinx.coroutines.sync.Mutex

/**
 * Class representing an event, which can be consumed.
 * @param event The event that is wrapped.
 * @param T Type of the event.
 */
class StateEvent<out T>(private val event: T?) {
    /**
     * Returns whether this event is already consumed.
     */
    var consumed: Boolean = false
        private set
    private val job = Mutex()

    /**
     * Consume this event with the given handler and wait for it. It will not wait for the handler
     * if the event is already consumed.
     * @param handler Handler, supposed to be a "consumer" of the event.
     * @return true, if the event got handled, otherwise false.
     */
    suspend fun consume(handler: suspend (T) -> ConsumeResult): Boolean {
        var processed = false
        // The mutex serializes concurrent callers, so the handler runs for one caller at a time
        // and a second caller sees the updated consumed flag.
        job.lock(null)
        try {
            // A null event never reaches the handler and always yields false.
            val toConsume = event ?: return false
            processed = true
            if (consumed) return false
            // Only a Consumed result marks the event; any other result leaves it open for a later
            // call, yet this call still returns true.
            consumed = handler(toConsume) == ConsumeResult.Consumed
            return processed
        } finally {
            job.unlock(null)
        }
    }

    /** The event, once: null when there is none or it was taken already. */
    fun getContentIfNotHandled(): T? = if (consumed) null else event?.also { consumed = true }

    override fun toString(): String =
        (event?.toString())?.let { "StateEvent(event=$it, consumed=$consumed)" } ?: "StateEvent(None)"
}
