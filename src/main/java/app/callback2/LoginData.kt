/*
 * Carries the login URL, allowed callback URLs and optional HTTP credentials.
 */
package app.callback2

import kotlinx.collections.immutable.ImmutableList

data class LoginData(
    val url: String,
    val callbackUrls: ImmutableList<String>,
    val httpUser: String?,
    val httpPassword: String?,
)
