/*
 * Writes one favorite suggestion to Firestore under users, then the userId document, then its
 * user-suggestion-favorites collection, using the suggestion's uuid as the document id. uuid,
 * name, imageUrl and order go into an Item, and the outer object adds the converted updated time,
 * clicks and isCustom. invokeSuspend has no suspension point and completes with whatever
 * DocumentReference.set returns.
 */
package app.suggestions;

import app.firestore.FirestoreWrapper;

import app.shoppinglist.ShoppingListProductSuggestionFavorite;

import app.helpers.ShoppingListFavoriteMapper;

import time.TimeConverter;

import com.google.firebase.firestore.CollectionReference;

import com.google.firebase.firestore.DocumentReference;

import com.google.firebase.firestore.FirebaseFirestore;

import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListProductSuggestionFavorite;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

// Coroutine body that writes a favorite suggestion into the user's Firestore collection.
public final class SaveFavoriteSuggestion extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FirestoreWrapper database;
    public final String userId;
    public final ShoppingListProductSuggestionFavorite suggestion;

    public SaveFavoriteSuggestion(FirestoreWrapper database, String userId, ShoppingListProductSuggestionFavorite suggestion, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.userId = userId;
        this.suggestion = suggestion;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies database, userId and suggestion into a new instance for the given continuation;
        // the scope argument is dropped.
        return new SaveFavoriteSuggestion(this.database, this.userId, this.suggestion, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        return ((SaveFavoriteSuggestion) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        C6.f_2.d0($result);
        FirestoreWrapper firestoreWrapper = this.database;
        // The cast requires the wrapper's firestore field to hold a FirebaseFirestore; anything
        // else throws ClassCastException before any path is built.
        FirebaseFirestore firebaseFirestore = (FirebaseFirestore) firestoreWrapper.firestore;
        // The path is rebuilt on every run from userId, so each user's favorites sit in their own
        // subcollection.
        CollectionReference allCollectionReferences = firebaseFirestore.collection("users").document(this.userId).collection("user-suggestion-favorites");

        ShoppingListProductSuggestionFavorite shoppingListProductSuggestionFavorite = this.suggestion;
        // Keying the document by uuid means saving the same suggestion again writes to the same
        // document instead of adding a new one.
        DocumentReference documentReference = allCollectionReferences.document(shoppingListProductSuggestionFavorite.uuid);

        ShoppingListFavoriteMapper shoppingListFavoriteMapper = (ShoppingListFavoriteMapper) firestoreWrapper.mapper;
        String uuid = shoppingListProductSuggestionFavorite.uuid;
        String name = shoppingListProductSuggestionFavorite.name;
        String imageUrl = shoppingListProductSuggestionFavorite.imageUrl;
        int i = shoppingListProductSuggestionFavorite.order;

        // getClass() here only throws NullPointerException when mapper is null, so a missing
        // mapper fails before the Item is built.
        shoppingListFavoriteMapper.getClass();
        // Only uuid, name, imageUrl and order go into the Item; updated, clicks and isCustom go on
        // the outer object.
        FirestoreShoppingListProductSuggestionFavorite.Item item = new FirestoreShoppingListProductSuggestionFavorite.Item(uuid, name, imageUrl, i, null, 16, null);
        // The same null check is made for the mapper's dateMapper before the time is converted.
        shoppingListFavoriteMapper.dateMapper.getClass();
        // updated goes through TimeConverter.fromInstant before storing, while clicks and isCustom
        // are copied unchanged.
        FirestoreShoppingListProductSuggestionFavorite firestoreShoppingListProductSuggestionFavorite = new FirestoreShoppingListProductSuggestionFavorite(item, TimeConverter.fromInstant(shoppingListProductSuggestionFavorite.updated), shoppingListProductSuggestionFavorite.clicks, shoppingListProductSuggestionFavorite.isCustom);
        // The coroutine completes with the Task from set, so the write's own success or failure is
        // reported only through that Task.
        return documentReference.set(firestoreShoppingListProductSuggestionFavorite, B8.G_2.c);
    }
}
