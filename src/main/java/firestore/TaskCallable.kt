/*
 * Runs one of four jobs chosen by kind, and each job casts target, argument and value to the types
 * it needs, so fields that do not fit the kind throw ClassCastException. Kind 0 returns a filled
 * builder. Kind 1 returns the Task of a new TaskCompletionSource after starting a runner through a
 * K8.n_2 built with the RETRY_TRANSACTION timer. Kind 2 returns what submit gives back, and any
 * other kind prunes a shared queue, notifies a listener and returns Unit.
 */
package firestore

import A.P_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue

class TaskCallable(val target: Any?, val argument: Any?, val value: Any?, val kind: Int) : Callable<Any?> {
    /**
     * This shortcut always selects kind 1 and stores B8.J_2.a as argument, but kind 1 never reads
     * argument.
     */
    constructor(storage: D8.p_2, listener: A4.b_2) : this(storage, B8.J_2.a, listener, 1)

	@Throws(Exception::class)
	override fun call(): Any? {
        return when (kind) {
            0 -> {
                val firestore = target as FirebaseFirestore
                val state = value as D8.G_2?
                val builder = n0.s_2()
                builder.a = state
                builder.b = firestore
                val parts = argument as A4.b_2
                // Every element of the list that u1 builds from parts.b and parts.c goes through
                // l() in order, and parts.d_3 is added last.
                for (part in Jh.n_2.u1(parts.b as List<*>, parts.c as List<*>) as ArrayList<B8.g_2>) {
                    builder.l(part.d())
                }
                builder.l(parts.d_3 as B8.f_2)
                builder
            }
            1 -> {
                val client = target as D8.p_2
                val component = client.g as D8.E_2
                val runner = D8.H_2()
                val completion: TaskCompletionSource<Any?> = TaskCompletionSource<Any?>()
                runner.f = completion
                val queue = client.d as K8.g_2
                runner.b = queue
                runner.c = component.b
                runner.d = value as K8.o_2?
                runner.a = 5
                val timerId = K8.f_2.RETRY_TRANSACTION
                val backoff = K8.n_2(queue, timerId, 1000L, 60000L)
                runner.e = backoff
                // runner.a is set to 5 and then lowered to 4 here, before the runner is passed to
                // backoff.a.
                runner.a = runner.a - 1
                backoff.a(P_2(runner, 6))
                completion.task
            }
            2 -> {
                val executorHolder = target as b8.e_2
                val callback = value as a9.b_2?
                executorHolder.a.submit(a8.k(3, argument as Callable<*>?, callback))
            }
            else -> {
                val eventHub = target as v4.g_2
                val responseListener = argument as e4.j_2
                val queue: ConcurrentLinkedQueue<*> = eventHub.d_3
                val key = value as String?
                val matcher = P3.y(key, 9)
                val removed = ArrayList<Any?>()
                // Drops the queued entries selected by the matcher.
                val filter = jf.g_2(1, matcher, removed)
                Jh.t_2.Y0(queue, filter)
                try {
                    // The listener runs after the queue has been filtered, and any exception it
                    // throws is only logged, so call still returns Unit.
                    responseListener.a(e4.b_2.b)
                } catch (e: Exception) {
                    N9.x_2.G("MobileCore", "EventHub", "Exception thrown from ResponseListener - $e")
                }
                Unit
            }
        }
	}
}
