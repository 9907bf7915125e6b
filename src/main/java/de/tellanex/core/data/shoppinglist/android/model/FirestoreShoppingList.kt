/*
 * Firestore document for a shopping list; all-default properties give the no-argument constructor,
 * and createdAt defaults to construction time.
 */
package de.tellanex.core.data.shoppinglist.android.model

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import java.util.Date

@Keep
data class FirestoreShoppingList(
	val uuid: String = "",
	val title: String = "",
	val createdAt: Timestamp = Timestamp(Date()),
	val adminIds: List<String> = emptyList(),
	val userIds: List<String> = emptyList(),
)
