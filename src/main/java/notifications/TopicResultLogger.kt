/*
 * Builds a debug-level message about the fixed topic and logs it through g_2.c: kind 0 words it as
 * an unsubscription and any other kind as a subscription. The Void result is ignored.
 */
package notifications

import C.E_2
import K3.g_2
import K3.h

class TopicResultLogger(val kind: Int) : (Void?) -> Unit {
    val topic: String = "marketing_notifications_market_offer"

    override fun invoke(result: Void?) {
        when (kind) {
            0 -> {
                val logger: E_2 = g_2.c
                val message: String = "Successfully unsubscribed from topic ".plus(topic)
                val severity: h = h.Debug
                // The message string is built even when it is filtered out; F is called only if
                // the level in logger.b compares at or below Debug.
                if ((logger.b as K3.d_2).a.compareTo(severity) <= 0) {
                    logger.F(severity, "", message, null)
                }
            }
            else -> {
                val logger: E_2 = g_2.c
                val message: String = "Successfully subscribed to topic ${topic}"
                val severity: h = h.Debug
                if ((logger.b as K3.d_2).a.compareTo(severity) <= 0) {
                    logger.F(severity, "", message, null)
                }
            }
        }
    }
}
