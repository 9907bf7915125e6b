/*
 * Turns a flow of Firestore document snapshots into a flow of domain models. Each snapshot is read
 * into a Firestore model class, converted by a mapper held by the repository, and passed to the
 * wrapped downstream collector.
 */
package app.flow3

import com.google.firebase.firestore.DocumentSnapshot
import de.tellanex.core.data.loyalty.android.payback.model.FirestorePaybackAuthData
import de.tellanex.core.data.loyalty.android.payback.model.FirestorePaybackWalletData
import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import entitlements.EntitlementRepository

/**
 * The type is a constructor value, so an instance yields the same model kind for its whole life.
 */
class PaybackDataCollector(
    private val downstream: FlowCollector<Any?>,
    private val deps: EntitlementRepository,
    private val type: Int,
) : FlowCollector<DocumentSnapshot> {
    // Type 0 maps auth data, any other type maps wallet data; a failed mapping is logged and emitted as null
    override suspend fun emit(value: DocumentSnapshot) {
        when (type) {
            0 -> {
                val result = runCatching {
                    value.toObject(FirestorePaybackAuthData::class.java)?.let {
                        deps.compositeHandler.toAuthData(it)
                    }
                }
                // Errors from reading or mapping the snapshot are caught here, so the upstream
                // flow keeps running, and downstream receives null, just as when toObject returns
                // null.
                result.exceptionOrNull()?.let { CrashLogger.log("", it) }
                downstream.emit(result.getOrNull())
            }
            else -> {
                val result = runCatching {
                    value.toObject(FirestorePaybackWalletData::class.java)?.let {
                        deps.callbackAdapter.toWalletModel(it)
                    }
                }
                result.exceptionOrNull()?.let { CrashLogger.log("", it) }
                downstream.emit(result.getOrNull())
            }
        }
    }
}
