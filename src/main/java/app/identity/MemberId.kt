package app.identity

/** The user's loyalty (member) id. */
data class MemberId(@JvmField val id: String)

/** The user's customer id. */
data class CustomerId(@JvmField val customerId: String)

/** Where the user's ids are kept. */
interface IdentityProvider
