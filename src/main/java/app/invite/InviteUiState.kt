package app.invite

/** The invite screen's state; Invite is the link ready to share. */
sealed interface InviteUiState
