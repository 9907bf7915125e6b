package app.suggestions

import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem
import app.shoppinglist.ShoppingListProductSuggestionFavorite
import app.shoppinglist.ShoppingListUser
import co.touchlab.kermit.Logger
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.ktx.toObject
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListItem
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListProductSuggestionFavorite
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListUser
import app.continuation.FirestoreMapper
import app.handlers.ProfileHelper
import app.helpers.VisitorDataHelper
import app.invite.mapper.InvitationMapper
import app.sync2.DynamicLinksHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

internal class ListDao(
    private val firestore: FirebaseFirestore,
    private val listCache: ProfileHelper,
    private val localStore: DynamicLinksHandler,
    private val session: FirestoreMapper,
    private val settings: InvitationMapper,
    private val userMapper: VisitorDataHelper,
) {
    suspend fun renameShoppingList(list: ShoppingList, title: String) {
        // Firestore update fails if the list document does not exist; it does not create one.
        firestore.collection("shoppinglists")
            .document(list.uuid)
            .update("title", title)
            .await()
    }

    suspend fun fetchListUsers(list: ShoppingList): List<ShoppingListUser> {
        val ref =
            firestore.collection("shoppinglists")
                .document(list.uuid)
                .collection("shopping_list_users")
                .get()
                .await()
        // Documents that cannot be read as a user are skipped, so the result may be shorter than
        // the collection.
        return ref.documents.mapNotNull {
            val registration = it.toObject<FirestoreShoppingListUser>() ?: return@mapNotNull null
            userMapper.map(registration)
        }
    }

    suspend fun leaveShoppingList(list: ShoppingList) {
        val tokenState = listCache.buildTokenFlow()
        // A null token means no signed-in user, so leaving does nothing and raises no error.
        val token = tokenState.first() ?: return
        withContext(Dispatchers.IO) {
            removeListUser(list = list, token = token)
        }
    }

    private suspend fun removeListUser(list: ShoppingList, token: String) {
        val listDoc =
            firestore
                .collection("shoppinglists")
                .document(list.uuid)

        // arrayRemove drops every copy of the token and is a no-op if it is absent. If this write
        // throws, the user document below is never deleted.
        listDoc.update(
            "userIds",
            FieldValue.arrayRemove(token),
        ).await()

        listDoc
            .collection("shopping_list_users")
            .document(token)
            .delete()
            .await()
    }

    suspend fun updateListUserName(
        list: ShoppingList,
        user: ShoppingListUser,
    ) {
        firestore.collection("shoppinglists")
            .document(list.uuid)
            .collection("shopping_list_users")
            .document(user.uuid)
            .update("name", user.name)
            .await()
    }

    suspend fun checkListExists(list: ShoppingList): Boolean {
        val ref =
            runCatching {
                firestore.collection("shoppinglists")
                    .document(list.uuid)
                    .get()
                    .await()
            }.getOrNull()

        if (ref == null || !ref.exists()) {
            Logger.w("Shopping list with id ${list.uuid} does not exist")
            return false
        }

        // Only reached for an existing document, so the mapping never gets a missing list.
        localStore.updateWithMapping(
            "shoppinglist",
            ref.reference,
        )
        return true
    }

    suspend fun fetchListItem(
        list: ShoppingList,
        itemId: String,
        fromCache: Boolean,
    ): ShoppingListItem? {
        val ref =
            listCache.resolveSession(list)
                .whereEqualTo("uuid", itemId)
                .get(if (fromCache) Source.CACHE else Source.DEFAULT)
                .await()
        val item = ref.documents.firstOrNull()?.toObject<FirestoreShoppingListItem>() ?: return null
        return settings.map(item)
    }

    suspend fun fetchProductSuggestionFavorite(
        uuid: String,
        docId: String,
    ): ShoppingListProductSuggestionFavorite? {
        val ref =
            runCatching {
                firestore
                    .collection("users")
                    .document(uuid)
                    .collection("user-suggestion-favorites")
                    .document(docId)
                    .get()
                    .await()
            }.getOrNull()
        return ref?.toObject<FirestoreShoppingListProductSuggestionFavorite>()
            ?.let(session::map)
    }
}
