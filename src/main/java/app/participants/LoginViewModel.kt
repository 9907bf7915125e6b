/*
 * Holds the participants screen's data for the active shopping list: the participants, the list's
 * invite and the combined ParticipantsUiState, each a MutableStateFlow that starts as null. The
 * loading work runs in helpers that take this view model and run in its viewModelScope; the screen
 * reads only state.
 */
package app.participants

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapter2.ListResolver
import app.adapter2.ScreenModelFactory
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import profile.ProfileHelper

/**
 * The participants of the active shopping list (ParticipantsRoute): the list's users with the
 * user's own entry and the admins marked, paired with the list's invite in [state].
 */
class LoginViewModel(
    val context: Context,
    val accountRepository: ProfileHelper,
    val listResolver: ListResolver,
    val getParticipants: ScreenModelFactory,
    val removeParticipant: ScreenModelFactory,
) : ViewModel() {
    /**
     * null until the first load has written a list.
     */
    val participants = MutableStateFlow<ImmutableList<Participant>?>(null)
    val invite = MutableStateFlow<Invite?>(null)
    /**
     * The flow the screen collects; null means nothing has been built yet.
     */
    val state = MutableStateFlow<ParticipantsUiState?>(null)

    init {
        // A long-running observer started once per view model; it is cancelled with
        // viewModelScope.
        viewModelScope.launch { ParticipantsObserver(this@LoginViewModel).observe() }
        // The first load starts at construction, without waiting for the screen.
        reloadParticipants()
    }

    fun reloadParticipants() {
        // Each call starts a new load in viewModelScope; calls made close together run side by
        // side, not one after another.
        viewModelScope.launch { ParticipantListLoader(this@LoginViewModel).load() }
    }
}
