/*
 * Builds an Invite from the resolved list's link; stops on null and keeps any invite already
 * stored.
 */
package app.invite

class InviteLinkLoader(private val viewModel: ChatViewModel) {
    suspend fun load() {
        val list = viewModel.listResolver.resolveList(false) ?: return
        val link = viewModel.services.createLink(list) ?: return

        viewModel.linkState.compareAndSet(null, Invite(list.title, link))
    }
}
