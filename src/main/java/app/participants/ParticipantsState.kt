/*
 * Screen data of participants plus an optional invite; toString prints it as Data(...).
 */
package app.participants

import kotlinx.collections.immutable.ImmutableList

data class ParticipantsState(
    val participants: ImmutableList<Participant>,
    val invite: Invite?
) : ParticipantsUiState {

    override fun toString(): String = "Data(participants=$participants, invite=$invite)"
}
