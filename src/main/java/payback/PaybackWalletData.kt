package payback

/**
 * Wallet related data for Payback
 */
data class PaybackWalletData(
    /** The total points */
    val totalPoints: Long,

    /**
     * The available points
     */
    val availablePoints: Long,

    /**
     * The blocked points
     */
    val blockedPoints: Long,

    /**
     * The Payback user's client number
     */
    val clientNumber: String?,

    /**
     * The Payback user's card number
     */
    val cardNumber: String?,

    /**
     * The EAN number of the user's card
     */
    val eanNumber: String?,

    /**
     * The list of entitlements the Payback user has
     */
    val entitlements: List<Entitlement>,

    /**
     * Whether coupons are enabled
     */
    val couponsEnabled: Boolean,

    /**
     * Whether vouchers are enabled
     */
    val vouchersEnabled: Boolean,
)
