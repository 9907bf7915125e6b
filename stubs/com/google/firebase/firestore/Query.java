// Stand-in for Firebase Firestore (not served here): a query over one collection (or a collection
// group) of the in-memory store: where filters, orderBy, limit and cursors, read once or listened to.
package com.google.firebase.firestore;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    static final class Condition {
        final String field;
        final String op;
        final Object value;
        Condition(String field, String op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }
    }

    static final class Order {
        final String field;
        final Direction direction;
        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    static final class Bound {
        final List<Object> values;
        final boolean inclusive;
        Bound(List<Object> values, boolean inclusive) {
            this.values = values;
            this.inclusive = inclusive;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    final String groupId;
    final List<Condition> conditions;
    final List<Order> orders;
    final Long limit;
    final boolean limitToLast;
    final Bound start;
    final Bound end;

    Query(FirebaseFirestore firestore, String collectionPath, String groupId) {
        this(firestore, collectionPath, groupId, Collections.emptyList(), Collections.emptyList(), null, false, null, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, String groupId, List<Condition> conditions,
                  List<Order> orders, Long limit, boolean limitToLast, Bound start, Bound end) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.groupId = groupId;
        this.conditions = conditions;
        this.orders = orders;
        this.limit = limit;
        this.limitToLast = limitToLast;
        this.start = start;
        this.end = end;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    private Query where(String field, String op, Object value) {
        List<Condition> next = new ArrayList<>(conditions);
        // No argument checks here; Firestore rejects, for example, an empty list for in, not-in or
        // array-contains-any.
        next.add(new Condition(field, op, Values.INSTANCE.encode(value)));
        return new Query(firestore, collectionPath, groupId, next, orders, limit, limitToLast, start, end);
    }

    public Query whereEqualTo(String field, Object value) { return where(field, "==", value); }
    public Query whereEqualTo(FieldPath field, Object value) { return where(field.dotted, "==", value); }
    public Query whereNotEqualTo(String field, Object value) { return where(field, "!=", value); }
    public Query whereNotEqualTo(FieldPath field, Object value) { return where(field.dotted, "!=", value); }
    public Query whereLessThan(String field, Object value) { return where(field, "<", value); }
    public Query whereLessThan(FieldPath field, Object value) { return where(field.dotted, "<", value); }
    public Query whereLessThanOrEqualTo(String field, Object value) { return where(field, "<=", value); }
    public Query whereLessThanOrEqualTo(FieldPath field, Object value) { return where(field.dotted, "<=", value); }
    public Query whereGreaterThan(String field, Object value) { return where(field, ">", value); }
    public Query whereGreaterThan(FieldPath field, Object value) { return where(field.dotted, ">", value); }
    public Query whereGreaterThanOrEqualTo(String field, Object value) { return where(field, ">=", value); }
    public Query whereGreaterThanOrEqualTo(FieldPath field, Object value) { return where(field.dotted, ">=", value); }
    public Query whereArrayContains(String field, Object value) { return where(field, "array-contains", value); }
    public Query whereArrayContains(FieldPath field, Object value) { return where(field.dotted, "array-contains", value); }
    public Query whereArrayContainsAny(String field, List<?> values) { return where(field, "array-contains-any", values); }
    public Query whereArrayContainsAny(FieldPath field, List<?> values) { return where(field.dotted, "array-contains-any", values); }
    public Query whereIn(String field, List<?> values) { return where(field, "in", values); }
    public Query whereIn(FieldPath field, List<?> values) { return where(field.dotted, "in", values); }
    public Query whereNotIn(String field, List<?> values) { return where(field, "not-in", values); }
    public Query whereNotIn(FieldPath field, List<?> values) { return where(field.dotted, "not-in", values); }

    public Query orderBy(String field) { return orderBy(field, Direction.ASCENDING); }
    public Query orderBy(FieldPath field) { return orderBy(field.dotted, Direction.ASCENDING); }
    public Query orderBy(FieldPath field, Direction direction) { return orderBy(field.dotted, direction); }

    public Query orderBy(String field, Direction direction) {
        List<Order> next = new ArrayList<>(orders);
        // Allowed after a cursor here; Firestore throws when orderBy follows startAt, startAfter,
        // endAt or endBefore.
        next.add(new Order(field, direction));
        return new Query(firestore, collectionPath, groupId, conditions, next, limit, limitToLast, start, end);
    }

    public Query limit(long limit) {
        // No check here; Firestore throws for a limit that is zero or negative.
        return new Query(firestore, collectionPath, groupId, conditions, orders, limit, false, start, end);
    }

    public Query limitToLast(long limit) {
        return new Query(firestore, collectionPath, groupId, conditions, orders, limit, true, start, end);
    }

    private Query bound(boolean isStart, boolean inclusive, Object[] values) {
        List<Object> encoded = new ArrayList<>();
        for (Object v : values) {
            encoded.add(v instanceof DocumentSnapshot ? v : Values.INSTANCE.encode(v));
        }
        Bound b = new Bound(encoded, inclusive);
        return new Query(firestore, collectionPath, groupId, conditions, orders, limit, limitToLast,
                isStart ? b : start, isStart ? end : b);
    }

    public Query startAt(Object... values) { return bound(true, true, values); }
    public Query startAfter(Object... values) { return bound(true, false, values); }
    public Query endAt(Object... values) { return bound(false, true, values); }
    public Query endBefore(Object... values) { return bound(false, false, values); }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    /**
     * The source is ignored and the store is always read; Firestore reads only its cache for CACHE
     * and only the server for SERVER.
     */
    public Task<QuerySnapshot> get(Source source) {
        try {
            return Tasks.forResult(run());
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    QuerySnapshot run() {
        return new QuerySnapshot(this, QueryEngine.INSTANCE.run(this), Collections.emptyList());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        // Runnable::run hands each event to the thread that ran the check: the caller's for the
        // first one, before this method returns, and the committing thread's afterwards. Firestore
        // delivers asynchronously, on the Android main thread by default.
        return addSnapshotListener(Runnable::run, MetadataChanges.EXCLUDE, listener);
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(Runnable::run, changes, listener);
    }

    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(executor, MetadataChanges.EXCLUDE, listener);
    }

    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<QuerySnapshot> listener) {
        // The activity is ignored, so the listener lives until remove(); Firestore removes an
        // activity-scoped listener when the activity stops.
        return addSnapshotListener(Runnable::run, MetadataChanges.EXCLUDE, listener);
    }

    /**
     * The changes argument is ignored; Firestore with INCLUDE also fires when only a snapshot's
     * metadata changes.
     */
    public ListenerRegistration addSnapshotListener(Executor executor, MetadataChanges changes,
                                                    EventListener<QuerySnapshot> listener) {
        final List<DocumentSnapshot>[] last = new List[] {null};
        Runnable check = () -> {
            QuerySnapshot now;
            synchronized (last) {
                List<DocumentSnapshot> docs = QueryEngine.INSTANCE.run(this);
                if (last[0] != null && QueryEngine.INSTANCE.sameDocuments(last[0], docs)) return;
                now = new QuerySnapshot(this, docs, QueryEngine.INSTANCE.changes(last[0], docs));
                last[0] = docs;
            }
            executor.execute(() -> listener.onEvent(now, null));
        };
        ListenerRegistration watch = firestore.store.watch(() -> {
            check.run();
            return kotlin.Unit.INSTANCE;
        });
        check.run();
        return watch;
    }
}
