/*
 * Carries a raffle's id with its optional price code, title and template id.
 */
package app.raffle5

data class RafflePrizeAnalyticsData(
  val raffleId: String,
  val priceCode: String?,
  val priceTitle: String?,
  val priceTemplateId: String?,
)
