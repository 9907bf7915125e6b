/*
 * Lists the active shopping list's participants from the view model's state and lets an admin
 * remove the others. Entering the composition asks for a fresh load. A removal runs in the view
 * model's scope, so it does not depend on this screen staying composed.
 */
package app.participants

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import de.tellanex.app.R
import kotlinx.coroutines.launch

/** The active list's participants; an admin may remove the others. */
@Composable
fun ParticipantsContent(viewModel: LoginViewModel) {
    // Runs each time the screen enters the composition, in addition to the load started by the
    // view model's init.
    LaunchedEffect(viewModel) { viewModel.reloadParticipants() }
    val state by viewModel.state.collectAsState()
    // Any state other than ParticipantsState, null included, gives an empty list and an empty
    // column.
    val participants = (state as? ParticipantsState)?.participants.orEmpty()
    // Admin rights come from the user's own entry; without that entry nobody gets a remove button.
    val isAdmin = participants.any { it.isYourself && it.isAdmin }
    Column {
        participants.forEach { participant ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(participant.displayName, Modifier.weight(1f))
                // An admin never gets a remove button on their own row.
                if (isAdmin && !participant.isYourself) {
                    // Launched in viewModelScope, not in a composition scope, so leaving the
                    // screen does not cancel a removal that is already running.
                    TextButton(onClick = { viewModel.viewModelScope.launch { ParticipantRefresher(viewModel, participant.model).refresh() } }) {
                        Text(stringResource(R.string.participant_remove))
                    }
                }
            }
        }
    }
}
