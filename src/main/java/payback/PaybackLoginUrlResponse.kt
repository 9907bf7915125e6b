package payback

/**
 * The web view credentials are null when the login page needs no HTTP authentication.
 */
data class PaybackLoginUrlResponse(
    /** The URL of the Payback login */
    val loginUrl: String,

    /** Optional HTTP user for the login web view */
    val paybackWebViewHttpUser: String?,

    /** Optional HTTP password for the login web view */
    val paybackWebViewHttpPassword: String?,
)
