/*
 * Each tab pairs a string resource ID for its label with a drawable ID for its icon; declaration
 * order sets the ordinals.
 */
package app.raffle2

import de.tellanex.app.R

/** The bottom bar's tabs, with their label and icon. */
enum class BenefitsKind(val labelRes: Int, val iconRes: Int) {
    Offers(R.string.tab_offers, R.drawable.ic_tab_offers),
    Benefits(R.string.tab_benefits, R.drawable.ic_tab_benefits),
    ShoppingList(R.string.tab_shopping_list, R.drawable.ic_tab_shopping_list),
    Code(R.string.tab_code, R.drawable.ic_tab_code),
    MyPenny(R.string.tab_more, R.drawable.ic_tab_more),
}
