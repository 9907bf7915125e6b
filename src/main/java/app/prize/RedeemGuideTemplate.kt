/*
 * Bundles a title, FAQ-style items and their styling into one redeem guide.
 */
package app.prize

data class RedeemGuideTemplate(
    val title : String,
    val items : List<FaqItemTemplate>,
    val style : Style
)
