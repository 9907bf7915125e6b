package app.account

import kotlinx.serialization.Serializable

/** The account graph's start: the account page. */
@Serializable
data object AccountOverviewRoute
