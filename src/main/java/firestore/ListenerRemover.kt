/*
 * Both collectors pass this to awaitClose, and it calls a() on the held registration whatever kind
 * is.
 */
package firestore

import kotlin.jvm.internal.Lambda

class ListenerRemover(val registration: D8.v_2, val kind: Int) : Function0<Unit>, Lambda<Unit>(0) {
	public override operator fun invoke() {
        when (kind) {
            0 -> registration.a()
            else -> registration.a()
        }
	}
}
