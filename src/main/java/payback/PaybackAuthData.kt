package payback

/**
 * Data related to Payback authentication
 */
data class PaybackAuthData(
    /**
     * The session token
     */
    val sessionToken: String
)
