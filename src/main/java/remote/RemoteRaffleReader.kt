/*
 * Turns each Firestore query snapshot into a list of domain objects and passes it on to a
 * downstream collector. With kind 0, documents become Raffle objects through raffleMapper. With
 * any other kind they become RafflePrize objects through prizeMapper, both from the AppDataStore.
 * Each incoming snapshot gives exactly one downstream emission.
 */
package remote

import com.google.firebase.firestore.QuerySnapshot
import de.tellanex.core.data.raffle.android.model.FirestoreRaffle
import de.tellanex.core.data.raffle.android.model.FirestoreRafflePrize
import app.prize.Raffle
import app.prize.RafflePrize
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import storage.AppDataStore

class RemoteRaffleReader(
    val downstream: FlowCollector<List<Any>>,
    val mappers: AppDataStore,
    val kind: Int,
) : FlowCollector<QuerySnapshot> {
    // Maps every document of the snapshot; documents that fail to convert are logged and skipped.
    override suspend fun emit(value: QuerySnapshot) {
        // Every kind except 0, negative values included, takes the prize branch.
        when (kind) {
            0 -> {
                val list = ArrayList<Raffle>()
                for (snapshot in value) {
                    val result = runCatching {
                        // A null from toObject becomes an exception here, so runCatching logs it
                        // and skips that document just like a mapping failure.
                        mappers.raffleMapper.map(snapshot.toObject(FirestoreRaffle::class.java)!!)
                    }
                    result.exceptionOrNull()?.let { CrashLogger.log("Error reading remote raffle document", it) }
                    result.getOrNull()?.let { list.add(it) }
                }
                // The list is emitted even when it is empty, as with an empty snapshot or one
                // where every document failed.
                downstream.emit(list)
            }
            else -> {
                val list = ArrayList<RafflePrize>()
                for (snapshot in value) {
                    val result = runCatching {
                        // Same per-document handling as the raffle branch, with the prize model
                        // and mapper.
                        mappers.prizeMapper.map(snapshot.toObject(FirestoreRafflePrize::class.java)!!)
                    }
                    result.exceptionOrNull()?.let { CrashLogger.log("Error reading remote prize document", it) }
                    result.getOrNull()?.let { list.add(it) }
                }
                downstream.emit(list)
            }
        }
    }
}
