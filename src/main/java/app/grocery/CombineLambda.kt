/*
 * Builds one of three UI state objects from two untyped inputs and a Boolean flag, choosing the
 * shape by kind: 0 gives suggestions state, 1 gives an employee card state, and any other value
 * gives raffle state. All three branches cast checked to Boolean. Inputs are cast without prior
 * checks, so a wrong type in first, second or checked makes combine throw instead of returning a
 * value.
 */
package app.grocery

import app.employee.EmployeeCardState
import app.employee.EmployeeCardUiState
import app.employee.EmployeeProfile
import app.prize.Raffle
import app.prize2.Prize
import app.raffle4.RaffleState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

internal class CombineLambda(
    private val kind: Int,
    private val checked: Any?,
    private val first: Any?,
    private val second: Any?,
) {
    /**
     * The result is typed Any?, so callers must cast it back to the state class that matches the
     * kind they passed.
     */
    fun combine(): Any? =
        when (kind) {
            0 -> {
                val uiState: SuggestionData = first as SuggestionData
                val list: List<Any?> = second as List<Any?>
                val quantities = list.toImmutableList()
                SuggestionsUiState(uiState, quantities, checked as Boolean)
            }
            1 -> {
                val card: EmployeeCardState = first as EmployeeCardState
                val profile: EmployeeProfile = second as EmployeeProfile
                EmployeeCardUiState(checked as Boolean, card.cardNumber, card.isAvailable, card.isToggled, profile)
            }
            else -> {
                // Only the list type is checked at run time. Element types are erased, so a wrong
                // element type surfaces later, when prizes or raffles are read.
                val prizes = first as ImmutableList<Prize>
                val raffles = second as ImmutableList<Raffle>
                // The raffle belonging to the first prize supplies the image
                val raffle = raffles.firstOrNull { it.id == prizes.firstOrNull()?.raffleId }
                val template = raffle?.benefitCodeTemplate
                // With no prizes, or with a matching raffle that has no benefit code template, the
                // image URL is null. An example is an empty prize list, which gives
                // RaffleState(empty, null, flag).
                val imageUrl = if (prizes.isNotEmpty() && template != null) template.image?.url else null
                RaffleState(prizes, imageUrl, checked as Boolean)
            }
        }
}
