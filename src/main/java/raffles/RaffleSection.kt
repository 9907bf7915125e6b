/*
 * The loaded state of the raffle screen, holding the guide title, its items and style.
 * LoadRaffleJob builds it and writes it into raffleFlow.
 */
package raffles

import app.prize.FaqItemTemplate
import app.prize.Style
import kotlinx.collections.immutable.ImmutableList

// ────────────────────────────────────────────────────────────────
// Lightweight UI-state holder for the list screen
// ────────────────────────────────────────────────────────────────
data class RaffleSection(
    val title: String,
    val items: ImmutableList<FaqItemTemplate>,
    val style: Style
) : RaffleUiState {
    /**
     * The string is labelled "Data", not RaffleSection, so logs show that name.
     */
    override fun toString(): String = "Data(title=$title, items=$items, style=$style)"
}
