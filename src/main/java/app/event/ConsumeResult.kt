package app.event

/** What a StateEvent handler did with the event. */
enum class ConsumeResult { Consumed, NotConsumed }
