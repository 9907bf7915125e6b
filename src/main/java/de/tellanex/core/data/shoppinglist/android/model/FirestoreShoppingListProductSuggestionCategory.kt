/*
 * Groups product suggestions under one category with an order field; the defaults let Firestore
 * build it without arguments.
 */
package de.tellanex.core.data.shoppinglist.android.model

import androidx.annotation.Keep

@Keep
data class FirestoreShoppingListProductSuggestionCategory(
    val uuid: String = "",
    val sectionName: String = "",
    val imageurl: String = "",
    val suggestions: List<FirestoreShoppingListProductSuggestionItem> = emptyList(),
    val order: Int = 0,
)
