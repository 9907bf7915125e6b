/*
 * For a non-empty item array, looks up the list's collection once through
 * FirestoreWrapper.listCollection and then, for each group Jh.n_2.N1 returns, passes a ChunkBatch
 * to the Firestore instance's d method. invokeSuspend has no suspension point and returns Unit,
 * and invoke builds a fresh instance through create before running it.
 */
package app.suggestions;

import app.firestore.FirestoreWrapper;

import app.shoppinglist.ShoppingList;

import app.shoppinglist.ShoppingListItem;

import batches.ChunkBatch;

import com.google.firebase.firestore.CollectionReference;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

// Coroutine body that hands the items to Firestore in chunks of 200.
public final class BatchSaveSuggestions extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FirestoreWrapper database;
    public final ShoppingListItem[] items;
    public final ShoppingList request;

    public BatchSaveSuggestions(ShoppingListItem[] items, FirestoreWrapper database, ShoppingList request, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.database = database;
        this.request = request;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies items, database and request into a new instance bound to the given continuation;
        // the scope argument passed as obj is dropped.
        return new BatchSaveSuggestions(this.items, this.database, this.request, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // Running through create means each start gets its own instance and continuation while
        // sharing the same item array.
        return ((BatchSaveSuggestions) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        C6.f_2.d0($result);
        ShoppingListItem[] shoppingListItemArr = this.items;
        // With no items nothing is looked up or written and the coroutine completes with Unit.
        if (shoppingListItemArr.length == 0) {
            return Unit.INSTANCE;
        }
        ShoppingList shoppingListCollectionMarker = this.request;
        FirestoreWrapper firestoreWrapper = this.database;
        // The same collection reference is shared by all groups instead of being looked up per
        // group.
        final CollectionReference listCollection = firestoreWrapper.listCollection(shoppingListCollectionMarker);
        // Jh.m_2.L0 turns the array into an Iterable and N1 groups it with the two 200 arguments;
        // each resulting element is taken as a List.
        for (final List list : (ArrayList<List>) Jh.n_2.N1((Iterable) Jh.m_2.L0(shoppingListItemArr), 200, 200)) {
            // Each ChunkBatch also receives the wrapper and the shared collection and is passed to
            // the Firestore instance's d method before the next group is built.
            ChunkBatch chunkBatch = new ChunkBatch(list, firestoreWrapper, listCollection, 13);
            ((FirebaseFirestore) firestoreWrapper.firestore).d(chunkBatch);
        }
        return Unit.INSTANCE;
    }
}
