/*
 * Wraps a downstream collector and turns each Firestore snapshot it receives into coupons through
 * parser.cacheSource.toCoupon before passing them on. A parse failure is logged to CrashLogger and
 * swallowed, so it does not end the flow. A value of the wrong snapshot type still throws from the
 * cast, which sits outside runCatching.
 */
package app.loyalty4

import app.logging.CrashLogger
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import de.tellanex.core.data.loyalty.android.coupon.model.FirestoreLoyaltyCoupon
import kotlinx.coroutines.flow.FlowCollector

// mode 0 parses a single document, any other mode parses every document of a query result
internal class CouponParsingFlow(
    private val upstream: FlowCollector<Any?>,
    private val parser: LoyaltyCouponRepository,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val snapshot = value as DocumentSnapshot
                // Emits null when the document does not exist or fails to convert, so downstream
                // gets exactly one value for each snapshot either way.
                val coupon = runCatching {
                    snapshot.toObject(
                        FirestoreLoyaltyCoupon::class.java
                    )?.let { parser.cacheSource.toCoupon(it) }
                }.onFailure {
                    CrashLogger.log("Could not parse FirestoreLoyaltyCoupon", it)
                }.getOrNull()
                upstream.emit(coupon)
            }
            else -> {
                val snapshot = value as QuerySnapshot
                // mapNotNull drops each document that fails, so one bad coupon shortens the list
                // instead of emptying it.
                val coupons = snapshot.mapNotNull { document ->
                    runCatching {
                        parser.cacheSource.toCoupon(
                            document!!.toObject(FirestoreLoyaltyCoupon::class.java)
                        )
                    }.onFailure {
                        CrashLogger.log("Could not parse FirestoreLoyaltyCoupon", it)
                    }.getOrNull()
                }
                upstream.emit(coupons)
            }
        }
    }

}
