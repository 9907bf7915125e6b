/*
 * Fetches the raffles collection from Firestore once and picks the raffle whose uuid matches the
 * raffleUuid in the view model's route. It then publishes that raffle's redeem guide into
 * raffleFlow as a RaffleSection. A missing raffle throws, and that exception ends the job.
 */
package raffles

import com.google.firebase.firestore.snapshots
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal class LoadRaffleJob(private var viewModel: RaffleViewModel) {
    suspend fun load() {
        val rewards = viewModel.repository.rewards
        val query = rewards.firestore.collection("raffles")
        // first() takes only the first emitted snapshot and then cancels the listener, so later
        // changes to the collection are not seen.
        val snapshot = query.snapshots()
            .map { rewards.toRaffles(it) }
            .first()

        val id = viewModel.uiState.raffleUuid
        // If toRaffles yields null, or no uuid matches, the same IllegalArgumentException is
        // thrown.
        val raffle = snapshot?.find { it.uuid == id }
            ?: throw IllegalArgumentException("No raffle found with ID $id")

        val guide = raffle.redeemGuideTemplate
        viewModel.raffleFlow.update {
            RaffleSection(
                title = guide.title,
                items = guide.items.toPersistentList(),
                style = guide.style
            )
        }
    }
}
