/*
 * Registration that ties a trigger event id to an optional scheduled future and trigger.
 */
package app.event2

import events.Trigger
import registry.EventRegistration
import java.util.concurrent.ScheduledFuture

class ScheduledTrigger(
    val triggerEventId: String,
    val scheduledFuture: ScheduledFuture<*>?,
    val trigger: Trigger?
) : EventRegistration(0)
