/*
 * Adapts Firestore snapshot streams into shopping list streams by converting each incoming
 * snapshot through the session and passing the result to the wrapped collector.
 */
package app.suggestions

import app.shoppinglist.ShoppingList
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingList
import kotlinx.coroutines.flow.FlowCollector

class ShoppingListFlowMapper(private val collector: FlowCollector<ShoppingList?>, private val repository: ListDao) :
    FlowCollector<DocumentSnapshot?> {

    override suspend fun emit(value: DocumentSnapshot?) {
        // A null snapshot, a document that does not convert, or a conversion that throws all emit
        // null instead of ending the flow.
        val shoppingList = value?.let { snapshot ->
            runCatching {
                snapshot
                    .toObject(FirestoreShoppingList::class.java)
                    ?.let(repository.session::toShoppingList)
            }.getOrNull()
        }
        collector.emit(shoppingList)
    }
}

class CodeShoppingListFlowMapper(private val downstream: FlowCollector<List<ShoppingList>>, private val repository: ListDao) :
    FlowCollector<QuerySnapshot> {

    override suspend fun emit(value: QuerySnapshot) =
        downstream
            .emit(value.documents.mapNotNull { doc ->
                doc
                    .toObject(FirestoreShoppingList::class.java)
                    ?.let(repository.session::toShoppingList)
            })
}
