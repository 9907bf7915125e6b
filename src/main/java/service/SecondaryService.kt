/*
 * Turns offer alerts on or off by updating the session flag and the messaging subscription
 * together.
 */
package service

import com.google.firebase.messaging.FirebaseMessaging
import config.UserSession
import kotlinx.coroutines.tasks.await

/** The offer-alert pushes: the user's choice kept in [session], and the messaging topic that carries them. */
class SecondaryService(private val session: UserSession, private val messaging: FirebaseMessaging) {

    suspend fun syncMessagingTopic() {
        session.refresh(true)
        // await suspends until the topic task finishes and rethrows its failure. The session has
        // already been refreshed by then.
        messaging.subscribeToTopic(OFFER_ALERT_TOPIC).await()
    }

    suspend fun syncSecondaryTopic() {
        session.refresh(false)
        // This mirrors syncMessagingTopic: the session is set to false first, then the topic is
        // left.
        messaging.unsubscribeFromTopic(OFFER_ALERT_TOPIC).await()
    }

    companion object {
        const val OFFER_ALERT_TOPIC = "marketing_notifications_market_offer"
    }
}
