/*
 * Combines a failure listener, a trigger predicate and a success continuation over one topic
 * string. The int constructor fixes the marketing offer topic, and the String constructor sets
 * kind 2 with the caller's topic. then() sends an operation through d() on the result, "S" for
 * kind 3 and "U" for every other kind, calls e(), and returns d()'s task.
 */
package notifications

import K3.h
import Q8.i_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import m9.q_2
import m9.t_2
import ph.d_2

class TopicSubscriptionCallbacks : OnFailureListener, d_2, SuccessContinuation<Any?, Any?> {
    val kind: Int
    val topic: String

    constructor(kind: Int) {
        this.kind = kind
        this.topic = "marketing_notifications_market_offer"
    }

    constructor(topic: String) {
        this.kind = 2
        this.topic = topic
    }

    @Throws(Exception::class)
    public override fun then(result: Any?): Task<Any?> {
        result as t_2
        return when (kind) {
            3 -> {
                val operation: q_2 = q_2("S", topic)
                val task = result.d(operation) as Task<Any?>
                result.e()
                task
            }
            else -> {
                val operation: q_2 = q_2("U", topic)
                val task = result.d(operation) as Task<Any?>
                result.e()
                task
            }
        }
    }

    public override fun g(value: Any?): Boolean {
        val campaign = value as P9.c_2
        val triggers: String = topic
        // ON_FOREGROUND matches as soon as G() is true, before any trigger is checked; other
        // values need a trigger whose E() text or D().E() equals the topic.
        if (triggers.equals("ON_FOREGROUND") && campaign.G()) {
            return true
        }

        for (item in campaign.J() as Iterable<i_2>) {
            if (item.E().toString().equals(triggers) || item.D().E().equals(triggers)) {
                A6.a_2.L("The event $triggers is contained in the list of triggers")
                return true
            }
        }
        return false
    }

    public override fun onFailure(e: Exception) {
        // Kind 0 logs the unsubscribe warning, and every other kind, including 2 from the String
        // constructor, logs the subscribe one.
        when (kind) {
            0 -> {
                val message: String = "Could not unsubscribe from topic $topic"
                A6.a_2.K(e, h.Warn, message)
            }
            else -> {
                val message: String = "Could not subscribe to topic $topic"
                A6.a_2.K(e, h.Warn, message)
            }
        }
    }
}
