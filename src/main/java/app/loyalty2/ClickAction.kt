/*
 * Passes the selected market's brochure to onClick when kind is 0, otherwise its id; market must
 * be a SelectedMarket, or the cast throws.
 */
package app.loyalty2

class ClickAction(
    private val onClick: (Any?) -> Unit,
    private val market: MarketSelection,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                onClick.invoke((market as SelectedMarket).market.brochure)
            }
            else -> {
                onClick.invoke((market as SelectedMarket).market.id)
            }
        }
    }
}
