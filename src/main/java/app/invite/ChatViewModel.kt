/*
 * Backs the invite screen. On creation it starts InviteLinkLoader with this view model, and
 * shareInvite sends the resulting link to the system share sheet; linkState is the only state
 * kept.
 */
package app.invite

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapter2.ListResolver
import de.tellanex.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import services.ServiceContainer

/** The invite screen: loads the active list's invite link and shares it. */
class ChatViewModel(
    val listResolver: ListResolver,
    val services: ServiceContainer,
    private val context: Context,
) : ViewModel() {
    /**
     * Null until a link state has been set.
     */
    val linkState = MutableStateFlow<InviteUiState?>(null)

    init {
        viewModelScope.launch { InviteLinkLoader(this@ChatViewModel).load() }
    }

    /** Opens the share sheet with the link; nothing happens while no link is loaded. */
    fun shareInvite(invite: InviteUiState?) {
        // Null, or any state other than Invite, returns here.
        val link = invite as? Invite ?: return
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_share_text, link.listName, link.link))
        // The flag is required when context is not an Activity; the chooser gets no title.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Skipping keeps no state: the list simply stays unshared. */
    fun skipInvite() = Unit
}
