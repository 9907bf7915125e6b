/*
 * Registration that pairs an EventListener with an optional key and label.
 */
package app.event2

import events.EventListener
import registry.EventRegistration

class ListenerConfig(
    val key: String?,
    val label: String?,
    val listener: EventListener
) : EventRegistration(0)
