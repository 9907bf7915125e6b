/*
 * Mirrors a stored shopping list item as plain data with nested meta and quantity records. Every
 * field has a default, so each class gets the no-argument constructor that Firestore's reflective
 * mapping needs.
 */
package de.tellanex.core.data.shoppinglist.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import com.google.firebase.Timestamp as FirestoreTimestamp
import java.util.Date

/**
 * If a stored item lacks updatedAt, the default stamps the time this object is built.
 */
@Keep
data class FirestoreShoppingListItem(
    val uuid: String = "",
    val title: String = "",
    val image: FirestoreImage? = null,
    val updatedAt: FirestoreTimestamp = FirestoreTimestamp(Date()),
    val done: Boolean = false,
    val quantity: Quantity? = null,
    val meta: Meta = Meta()
) {
    @Keep
    data class Meta(
        val type: String? = null,
        val regions: List<String>? = null,
        val flag: String? = null,
        val validFrom: FirestoreTimestamp? = null,
        val validUntil: FirestoreTimestamp? = null
    )

    @Keep
    data class Quantity(
        val value: Float = 0f,
        val type: String = "",
        val suffix: String = ""
    )
}
