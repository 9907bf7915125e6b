/*
 * Carries product data for tracking; every field except id, title and type has a default.
 */
package app.tracking

data class TrackingProduct(
    val id: String,
    val title: String,
    val type: ChannelType,
    val priceInCents: Int = 0,
    val savingsPercent: Double = 0.0,
    val savingsAmountInCents: Int = 0,
    val category: String? = null,
    val disturberType: String? = null,
) {
    /**
     * Declared in the body, so it is always 0 and left out of equals, hashCode and copy.
     */
    val listPosition: Int = 0

    override fun toString(): String {
        return "TrackingProduct(" +
                "id=$id, title=$title, type=$type, priceInCents=$priceInCents, " +
                "savingsPercent=$savingsPercent, savingsAmountInCents=$savingsAmountInCents, " +
                "listPosition=$listPosition, category=$category, disturberType=$disturberType" +
                ")"
    }
}
