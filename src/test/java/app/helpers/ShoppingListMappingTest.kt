package app.helpers

import app.home.screen.Item
import app.home.screen.ShoppingList
import app.shoppinglist.ShoppingItemType
import app.shoppinglist.ShoppingListItem
import com.google.firebase.Timestamp
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListProductSuggestionFavorite
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import time.TimeConverter

/** Rules the shopping-list tab and the add-items screen rest on. */
class ShoppingListMappingTest {

    @Test
    fun aFavouriteWithoutQuantityTypeCountsInPiecesAndKeepsClicksAndCustomFromTheRecord() {
        val stored = FirestoreShoppingListProductSuggestionFavorite(
            item = FirestoreShoppingListProductSuggestionFavorite.Item(uuid = "fav-1", title = "Kaffee", order = 3),
            updated = Timestamp(1_700_000_000L, 0),
            clicks = 7,
            custom = true,
        )
        val favourite = ShoppingListFavoriteMapper(TimeConverter(ZoneOffset.UTC)).map(stored)
        assertEquals("AMOUNT", favourite.defaultQuantityType)
        assertEquals(listOf("fav-1", "Kaffee", 3, 7, true), listOf(favourite.uuid, favourite.name, favourite.order, favourite.clicks, favourite.isCustom))
        assertEquals(Instant.ofEpochSecond(1_700_000_000L), favourite.updated)
    }

    @Test
    fun theTabListSplitsOnTheCheckedFlagAndCountsOnlySelectedItems() {
        fun item(id: String, checked: Boolean, selected: Boolean) = Item(
            ShoppingListItem(id, ShoppingItemType.Custom, id, null, emptyList(), null, null, Instant.EPOCH, null, checked),
            selected,
        )
        val list = ShoppingList("Wocheneinkauf", persistentListOf(item("a", false, true), item("b", true, true), item("c", false, false)))
        assertEquals(listOf("a", "c"), list.getUncheckedItems().map { it.data.uuid })
        assertEquals(listOf("b"), list.getCheckedItems().map { it.data.uuid })
        assertEquals(2, list.countSelected())
    }
}
