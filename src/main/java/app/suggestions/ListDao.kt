/*
 * Reads and writes shopping lists in Firestore for the signed-in user: list documents under
 * shoppinglists, with their members in shopping_list_users and their items in shopping_list_items,
 * plus per-user data under users. The one-shot suspend calls await each Firestore task, while the
 * observe functions return snapshot flows that emit again on every change. The user's
 * "shoppinglist" field holds a reference to the active list. checkListExists, setActiveList and
 * joinList write that field, and observeActiveList and observeActiveItems follow it with
 * flatMapLatest, so switching lists drops the old listener. The signed-in uid comes from the
 * FirebaseAuth passed as listCache and is read once per call; while nobody is signed in, calls
 * that need it do nothing or yield null or empty results.
 */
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
import app.helpers.ShoppingListFavoriteMapper
import app.helpers.ShoppingListItemMapper
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.snapshots
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingList
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.invite.mapper.InvitationMapper
import app.shoppinglist.ShoppingListInvitation
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListInvitation
import time.TimeConverter

/**
 * listCache supplies the signed-in uid and is the receiver of the private helpers
 * updateWithMapping and resolveSession. session maps list and favorite documents to domain
 * objects, and settings maps item documents.
 */
class ListDao(
    val firestore: FirebaseFirestore,
    val listCache: FirebaseAuth,
    val session: ShoppingListFavoriteMapper,
    val settings: ShoppingListItemMapper,
) {
    /**
     * Changes only the title field; Firestore's update fails if the list document does not exist,
     * and the failure surfaces from await.
     */
    suspend fun renameShoppingList(list: ShoppingList, title: String) {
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
        // Each member document becomes a ShoppingListUser; any document that maps to null is
        // skipped, so the result can be shorter than the collection.
        return ref.documents.mapNotNull {
            val registration = it.toObject<FirestoreShoppingListUser>() ?: return@mapNotNull null
            ShoppingListUser(registration.uuid, registration.name, registration.isAdmin)
        }
    }

    /**
     * The token is the signed-in uid from buildTokenFlow. When nobody is signed in the call
     * returns without writing, and otherwise the two removal writes run on the IO dispatcher.
     */
    suspend fun leaveShoppingList(list: ShoppingList) {
        val tokenState = listCache.buildTokenFlow()
        val token = tokenState.first() ?: return
        withContext(Dispatchers.IO) {
            removeListUser(list = list, token = token)
        }
    }

    /**
     * The token must be the member's user id, because it is used both as the value in the userIds
     * array and as the document id in shopping_list_users.
     */
    suspend fun removeListUser(list: ShoppingList, token: String) {
        val listDoc =
            firestore
                .collection("shoppinglists")
                .document(list.uuid)

        // The id is taken out of userIds first, which is the field observeLists queries, so the
        // list stops showing for that user before the member entry is deleted. arrayRemove leaves
        // the array unchanged when the id is absent.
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
        // Matches the member document by user.uuid, so that uuid must be the user's id; update
        // fails if that member entry is missing.
        firestore.collection("shoppinglists")
            .document(list.uuid)
            .collection("shopping_list_users")
            .document(user.uuid)
            .update("name", user.name)
            .await()
    }

    suspend fun checkListExists(list: ShoppingList): Boolean {
        // Any failed read, offline for example, becomes null here and is reported as a missing
        // list.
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

        // As a side effect, a list that exists also becomes the active list, because its reference
        // is stored in the user's "shoppinglist" field.
        listCache.updateWithMapping(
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
        // Looks the item up by its uuid field rather than by document id. With fromCache set,
        // Source.CACHE reads only the local cache, so an item not cached yet gives null.
        val ref =
            listCache.resolveSession(list)
                .whereEqualTo("uuid", itemId)
                .get(if (fromCache) Source.CACHE else Source.DEFAULT)
                .await()
        // With several matches only the first document is used; no match, or a document that maps
        // to null, yields null.
        val item = ref.documents.firstOrNull()?.toObject<FirestoreShoppingListItem>() ?: return null
        return settings.map(item)
    }

    suspend fun fetchProductSuggestionFavorite(
        uuid: String,
        docId: String,
    ): ShoppingListProductSuggestionFavorite? {
        // A failed read becomes null, and a document that does not exist also ends as null through
        // toObject.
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

    /**
     * The receiver is not used; this returns the same items collection as items(list.uuid).
     */
    private fun FirebaseAuth.resolveSession(list: ShoppingList): CollectionReference = items(list.uuid)

    // Writes a field of the signed-in user's document (users/{uid}); does nothing while signed out.
    private suspend fun FirebaseAuth.updateWithMapping(field: String, value: Any) {
        val uid = uid ?: return
        firestore.collection("users").document(uid).update(field, value).await()
    }

    private fun items(listId: String) =
        firestore.collection("shoppinglists").document(listId).collection("shopping_list_items")

    /** The active list (the user's "shoppinglist" reference), following the user document and the list. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeActiveList(): Flow<ShoppingList?> {
        // The uid is read once when the flow is built; signed out, the flow emits a single null. A
        // user document without a "shoppinglist" reference also emits null.
        val uid = listCache.uid ?: return flowOf(null)
        return firestore.collection("users").document(uid).snapshots()
            .flatMapLatest { user ->
                val ref = user.getDocumentReference("shoppinglist") ?: return@flatMapLatest flowOf(null)
                ref.snapshots().map { it.toObject<FirestoreShoppingList>()?.let(session::toShoppingList) }
            }
    }

    /** The items of a list, newest change first; items that cannot be read or mapped are skipped. */
    fun observeItems(list: ShoppingList): Flow<List<ShoppingListItem>> =
        items(list.uuid).snapshots().map { snapshot ->
            snapshot.documents
                .mapNotNull { doc -> runCatching { doc.toObject<FirestoreShoppingListItem>()?.let(settings::map) }.getOrNull() }
                .sortedByDescending { it.updatedAt }
        }

    /** The lists the user belongs to, oldest first. */
    fun observeLists(): Flow<List<ShoppingList>> {
        // whereArrayContains selects the lists whose userIds include this uid, which is the array
        // that joinList and removeListUser maintain.
        val uid = listCache.uid ?: return flowOf(emptyList())
        return firestore.collection("shoppinglists").whereArrayContains("userIds", uid).snapshots()
            .map { snapshot -> snapshot.documents.mapNotNull { it.toObject<FirestoreShoppingList>()?.let(session::toShoppingList) }.sortedBy { it.createdAt } }
    }

    /** Pairs the active list with its items, or null while there is none. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeActiveItems(): Flow<Pair<ShoppingList, List<ShoppingListItem>>?> =
        observeActiveList().flatMapLatest { list ->
            if (list == null) flowOf(null) else observeItems(list).map { list to it }
        }

    /**
     * Every document whose uuid field matches is updated. Setting updatedAt moves the item to the
     * front of observeItems, which sorts newest first.
     */
    suspend fun setChecked(list: ShoppingList, item: ShoppingListItem, checked: Boolean) {
        val docs = items(list.uuid).whereEqualTo("uuid", item.uuid).get().await()
        for (doc in docs.documents) {
            doc.reference.update("done", checked, "updatedAt", Timestamp.now()).await()
        }
    }

    /**
     * whereIn accepts at most 30 values, so the ids are queried in chunks; for example, 65 ids
     * give chunks of 30, 30 and 5, which is three queries. Each delete is awaited in turn.
     */
    suspend fun deleteItems(list: ShoppingList, uuids: Collection<String>) {
        if (uuids.isEmpty()) return
        for (chunk in uuids.toList().chunked(30)) {
            val docs = items(list.uuid).whereIn("uuid", chunk).get().await()
            for (doc in docs.documents) doc.reference.delete().await()
        }
    }

    /** Adds an unchecked custom item of one piece; a blank title adds nothing. */
    suspend fun addItem(list: ShoppingList, title: String, quantity: FirestoreShoppingListItem.Quantity? = null): Boolean {
        // The title is trimmed, so "  Milk " is stored as "Milk", while "   " returns false
        // without writing.
        val name = title.trim()
        if (name.isEmpty()) return false
        val uuid = UUID.randomUUID().toString()
        val item = FirestoreShoppingListItem(
            uuid = uuid,
            title = name,
            updatedAt = Timestamp.now(),
            quantity = quantity ?: ShoppingListItem.DEFAULT_QUANTITY.let { FirestoreShoppingListItem.Quantity(it.value, it.type, it.suffix) },
            meta = FirestoreShoppingListItem.Meta(type = "custom"),
        )
        // The document id is set to the same value as the uuid field, so the uuid queries in
        // setChecked, deleteItems and fetchListItem find the item.
        items(list.uuid).document(uuid).set(item).await()
        return true
    }

    suspend fun setActiveList(list: ShoppingList) {
        // Stores a DocumentReference, which observeActiveList reads back with
        // getDocumentReference; signed out, nothing is written.
        listCache.updateWithMapping("shoppinglist", firestore.collection("shoppinglists").document(list.uuid))
    }

    /**
     * A null code yields null without running the query.
     */
    suspend fun findByCode(code: String?): ShoppingListInvitation? = code?.let { FindCodeQuery(this, it)() }

    suspend fun findList(listId: String): ShoppingList? {
        // A failed read and a missing document both yield null.
        val doc = runCatching { firestore.collection("shoppinglists").document(listId).get().await() }.getOrNull()
        return doc?.toObject<FirestoreShoppingList>()?.let(session::toShoppingList)
    }

    /** Joins the invitation's list as a member (not admin) under the given name and makes it the active list. */
    suspend fun joinList(inviteCode: String, userName: String?): ShoppingList? {
        // The steps run in order and stop at the first null: no signed-in user, an unknown code,
        // or a list that cannot be read.
        val uid = listCache.uid ?: return null
        val invitation = findByCode(inviteCode) ?: return null
        val list = findList(invitation.shoppingListId) ?: return null
        // A member who follows an invitation again keeps their entry (and admin flag) as it is.
        if (uid !in list.userIds) {
            // The arrayUnion and the member document are two separate writes; the uid goes into
            // userIds first, so the list matches observeLists before the member entry exists.
            val ref = firestore.collection("shoppinglists").document(list.uuid)
            ref.update("userIds", FieldValue.arrayUnion(uid)).await()
            ref.collection("shopping_list_users").document(uid).set(FirestoreShoppingListUser(uid, userName, false)).await()
        }
        // Runs for new and existing members alike, so following an invitation always switches to
        // that list.
        setActiveList(list)
        return list
    }

}

// The signed-in user's id as the token of list membership; null while nobody is signed in.
fun FirebaseAuth.buildTokenFlow(): Flow<String?> = flowOf(uid)

/**
 * Emits a single uid captured when it is called, the same as buildTokenFlow; later sign-in changes
 * are not followed.
 */
fun FirebaseAuth.userIdFlow(): Flow<String?> = flowOf(uid)

/**
 * createdAt passes through TimeConverter.toInstant, and adminIds and userIds are copied unchanged.
 */
fun ShoppingListFavoriteMapper.toShoppingList(list: FirestoreShoppingList) =
    ShoppingList(list.uuid, list.title, TimeConverter.toInstant(list.createdAt), list.adminIds, list.userIds)

/**
 * Builds a new InvitationMapper from this mapper's timeConverter on every call and delegates the
 * conversion to it.
 */
fun ShoppingListItemMapper.toInvitation(invitation: FirestoreShoppingListInvitation) =
    InvitationMapper(timeConverter).toDomain(invitation)
