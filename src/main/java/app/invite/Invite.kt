/*
 * Invite UI state pairing a list's title with its share link.
 */
package app.invite

data class Invite(val listName: String, val link: String) : InviteUiState
