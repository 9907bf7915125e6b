/*
 * Holds a favorited product suggestion: the nested Item carries the product data, beside it sit
 * updated, clicks and custom, all defaulted so no arguments are needed.
 */
package de.tellanex.core.data.shoppinglist.android.model

import com.google.firebase.Timestamp
import androidx.annotation.Keep
import java.util.Date

/**
 * Firestore-Modell für einen favorisierten Produktvorschlag.
 *
 *  - `updated` wird clientseitig mit `Date()` vorbelegt.
 */
@Keep
data class FirestoreShoppingListProductSuggestionFavorite(
    val item: Item = Item(),
    val updated: Timestamp = Timestamp(Date()),
    val clicks: Int = 0,
    val custom: Boolean = false
) {
    /**
     * Every Item field also has a default, so it can be built without arguments, with uuid and
     * title empty and imageurl null.
     */
    @Keep
    data class Item(
        val uuid: String = "",
        val title: String = "",
        val imageurl: String? = null,
        val order: Int = 0,
        val defaultQuantityType: String? = null
    )
}
