package de.tellanex.core.data.shoppinglist.android.model

import androidx.annotation.Keep

/**
 * Firestore-Modell für einen Produktvorschlag.
 *
 *  - Default-Parameter für alle Felder (inkl. `searchObject`, `synonyms`).
 *  - `clicks` optional.
 *  - `defaultQuantityType` optional.
 */
@Keep
data class FirestoreShoppingListProductSuggestionItem(
    val uuid: String = "",
    val title: String = "",
    val imageurl: String = "",
    val order: Int = 0,
    val searchObject: Map<String, String> = emptyMap(),
    val synonyms: List<String> = emptyList(),
    val clicks: Int? = null,
    val defaultQuantityType: String? = null
)
