/*
 * Holds one quantity type template, with defaults that let Firestore build it without arguments.
 */
package de.tellanex.core.data.shoppinglist.android.model

import androidx.annotation.Keep

@Keep
data class FirestoreShoppingListItemQuantityTypeTemplate(
    val name: String = "",
    val order: Int = 0,
    val suffix: String = "",
    val type: String = "",
    val values: List<Float> = emptyList()
)
