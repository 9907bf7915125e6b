/*
 * For a non-empty id array, looks up the list's collection once through
 * FirestoreWrapper.listCollection and then, for each group Jh.n_2.N1 returns, passes a
 * ChunkCallback to the Firestore instance's d method. invokeSuspend has no suspension point and
 * returns Unit, and invoke builds a fresh instance through create before running it.
 */
package app.suggestions;

import app.firestore.FirestoreWrapper;

import app.shoppinglist.ShoppingList;

import callbacks.ChunkCallback;

import com.google.firebase.firestore.CollectionReference;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

// Coroutine body that hands the ids to Firestore in chunks of 200.
public final class BatchFetchSuggestions extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final String[] ids;
    public final FirestoreWrapper database;
    public final ShoppingList request;

    public BatchFetchSuggestions(String[] ids, FirestoreWrapper database, ShoppingList request, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.ids = ids;
        this.database = database;
        this.request = request;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the three captured values into a new instance bound to the given continuation;
        // the scope argument is not kept.
        return new BatchFetchSuggestions(this.ids, this.database, this.request, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // Each invoke runs on a new instance, so the captured ids, database and request are reused
        // while the per-run continuation is new.
        return ((BatchFetchSuggestions) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        C6.f_2.d0($result);
        String[] strArr = this.ids;
        // An empty array returns at once, so neither the collection lookup nor any Firestore call
        // happens.
        if (strArr.length == 0) {
            return Unit.INSTANCE;
        }
        ShoppingList shoppingListCollectionMarker = this.request;
        FirestoreWrapper firestoreWrapper = this.database;
        // The collection is looked up once and the same reference is shared by every group's
        // callback.
        final CollectionReference listCollection = firestoreWrapper.listCollection(shoppingListCollectionMarker);
        // The array is turned into an Iterable by Jh.m_2.L0 and grouped by N1 with the two 200
        // arguments; each element of the result is treated as a List.
        for (final List list : (ArrayList<List>) Jh.n_2.N1((Iterable) Jh.m_2.L0(strArr), 200, 200)) {
            // One ChunkCallback is built per group and handed to the Firestore instance before the
            // next group is taken, so the groups are passed in order.
            ChunkCallback chunkCallback = new ChunkCallback(20, list, listCollection);
            ((FirebaseFirestore) firestoreWrapper.firestore).d(chunkCallback);
        }
        return Unit.INSTANCE;
    }
}
