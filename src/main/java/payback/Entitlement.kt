package payback

/**
 * One entitlement entry in the Payback wallet data; granted tells whether it applies, the texts
 * are for display.
 */
data class Entitlement(
    /** The legal teaser text of the entitlement */
    val legalTeaserText: String,

    /** The displayed name of the entitlement */
    val displayName: String,

    /** The legal text of the entitlement */
    val legalText: String,

    /** Whether the entitlement was granted */
    val granted: Boolean,

    /** The short name of the entitlement */
    val shortName: String,

    /** The group of the entitlement */
    val group: String,
)
