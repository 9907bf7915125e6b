/*
 * Merges two untyped inputs by mode: 0 yields an unlocked, sorted prize list, and any other mode
 * yields an entitlement UiState. The inputs must be the lists that mode expects.
 */
package app.coupon

import app.availability.isPassUnlocked
import app.partner.Entitlement as PartnerEntitlement
import app.prize.RafflePrize
import app.shoppinglist.ShoppingListItem
import kotlinx.collections.immutable.toImmutableList
import ui.entitlements.Entitlement
import ui.entitlements.UiState

class PrizeMergeMapper(private val mode: Int) {

    suspend fun map(first: Any?, second: Any?): Any {
        return when (mode) {
            0 -> {
                // A prize counts as added when an unchecked shopping list item has the same id as
                // its uuid, so checked items are ignored.
                val prizes: List<Prize> = (first as List<RafflePrize>).map { prize ->
                    Prize(data = prize, isAddedToShoppingList = (second as List<ShoppingListItem>).any { item ->
                        !item.checked && item.id == prize.uuid
                    })
                }.filter {
                    isPassUnlocked(it.data)
                }
                prizes.sortedWith(PrizeOrdering()).toImmutableList()
            }
            else -> {
                // A null entitlement list marks the state as an error and yields an empty
                // entitlements list.
                val entitlementResult = first as List<PartnerEntitlement>?
                val ownedCodes = second as List<String>
                UiState(
                    isWaitingForPartnerResult = false,
                    isError = entitlementResult == null,
                    entitlements = entitlementResult?.map { Entitlement(it, ownedCodes.contains(it.shortName)) }.orEmpty().toImmutableList()
                )
            }
        }
    }
}
