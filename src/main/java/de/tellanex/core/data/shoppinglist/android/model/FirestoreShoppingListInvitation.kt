/*
 * Firestore document for a shopping-list invitation; every property has a default, with createdAt
 * set to construction time.
 */
package de.tellanex.core.data.shoppinglist.android.model

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import java.util.Date

@Keep
data class FirestoreShoppingListInvitation(
	val inviteId: String = "",
	val shoppingListId: String = "",
	val createdAt: Timestamp = Timestamp(Date()),
)
