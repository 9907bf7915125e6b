/*
 * Holds one invite: the shared list's name and its invite link.
 */
package app.participants

data class Invite(
    val listName: String,
    val link: String
)
