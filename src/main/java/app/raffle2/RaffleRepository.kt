package app.raffle2

import app.prize.Raffle
import app.raffle.RaffleMapper
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import de.tellanex.core.data.raffle.android.model.FirestoreRaffle

/** The raffles (Firestore "raffles") as the app's [Raffle]s. */
class RaffleRepository(val rewards: RaffleStore)

/** Where the raffles are stored, and how a read of them becomes [Raffle]s. */
class RaffleStore(val firestore: FirebaseFirestore, private val mapper: RaffleMapper = RaffleMapper()) {
    fun toRaffles(snapshot: QuerySnapshot): List<Raffle> = mapper.map(snapshot.toObjects(FirestoreRaffle::class.java))
}
