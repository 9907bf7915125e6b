/*
 * Resolves the current list, creates its invite link, and passes title and link as an Invite to
 * the invite flow; a missing list or link returns early.
 */
package app.participants

class InviteLinkLoader(private val owner: LoginViewModel) {

    suspend fun load() {
        val viewModel = owner
        val resolver = viewModel.listResolver
        val list = resolver.resolveList(false) ?: return
        val inviteLinks = viewModel.inviteLinks
        val link = inviteLinks.createInviteLink(list) as String? ?: return
        val inviteFlow = viewModel.invite
        val invite = Invite(list.title, link)
        inviteFlow.m(null, invite)
    }
}
