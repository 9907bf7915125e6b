// Stand-in for Firebase Firestore (not served here): evaluates a Query over the in-memory store.
package com.google.firebase.firestore

object QueryEngine {
    fun run(q: Query): List<DocumentSnapshot> {
        val orders = effectiveOrders(q)
        var docs = q.firestore.store.list(q.collectionPath, q.groupId)
            .filter { (path, data) -> q.conditions.all { matches(it, path, data, q.firestore) } }
            .filter { (_, data) -> orders.all { it.field == FieldPath.DOCUMENT_ID || MemoryStore.has(data, it.field) } }
            .sortedWith { a, b -> compareDocs(a, b, orders, q.firestore) }
        q.start?.let { b -> docs = docs.filter { cmpBound(it, b, orders, q.firestore).let { c -> if (b.inclusive) c >= 0 else c > 0 } } }
        q.end?.let { b -> docs = docs.filter { cmpBound(it, b, orders, q.firestore).let { c -> if (b.inclusive) c <= 0 else c < 0 } } }
        q.limit?.let { n -> docs = if (q.limitToLast) docs.takeLast(n.toInt()) else docs.take(n.toInt()) }
        return docs.map { (path, data) -> QueryDocumentSnapshot(q.firestore, path, data) }
    }

    /** The given orders; an inequality filter's field first when no order is given; the document id last. */
    private fun effectiveOrders(q: Query): List<Query.Order> {
        val list = ArrayList(q.orders)
        if (list.isEmpty()) {
            q.conditions.firstOrNull { it.op in setOf("<", "<=", ">", ">=", "!=", "not-in") }
                ?.let { list.add(Query.Order(it.field, Query.Direction.ASCENDING)) }
        }
        if (list.none { it.field == FieldPath.DOCUMENT_ID }) {
            list.add(Query.Order(FieldPath.DOCUMENT_ID, list.lastOrNull()?.direction ?: Query.Direction.ASCENDING))
        }
        return list
    }

    private fun fieldOf(path: String, data: Map<String, Any?>, field: String, fs: FirebaseFirestore): Any? =
        if (field == FieldPath.DOCUMENT_ID) DocumentReference(fs, path) else MemoryStore.lookup(data, field)

    private fun matches(c: Query.Condition, path: String, data: Map<String, Any?>, fs: FirebaseFirestore): Boolean {
        val present = c.field == FieldPath.DOCUMENT_ID || MemoryStore.has(data, c.field)
        val v = fieldOf(path, data, c.field, fs)
        // A plain id is resolved against each document's own collection, so in a collection group
        // query it matches that id under every parent; Firestore instead requires a full document
        // path there and throws on a bare id.
        val target = if (c.field == FieldPath.DOCUMENT_ID && c.value is String) DocumentReference(fs, "${path.substringBeforeLast('/')}/${c.value}") else c.value
        return when (c.op) {
            "==" -> present && Values.same(v, target)
            "!=" -> present && v != null && !Values.same(v, target)
            "<" -> present && sameKind(v, target) && Values.compare(v, target) < 0
            "<=" -> present && sameKind(v, target) && Values.compare(v, target) <= 0
            ">" -> present && sameKind(v, target) && Values.compare(v, target) > 0
            ">=" -> present && sameKind(v, target) && Values.compare(v, target) >= 0
            "array-contains" -> (v as? List<*>)?.any { Values.same(it, target) } == true
            "array-contains-any" -> (v as? List<*>)?.any { e -> (target as List<*>).any { Values.same(e, it) } } == true
            "in" -> present && (target as List<*>).any { Values.same(v, it) }
            "not-in" -> present && v != null && (target as List<*>).none { Values.same(v, it) }
            else -> false
        }
    }

    private fun sameKind(a: Any?, b: Any?) = a != null && b != null && (a is Number && b is Number || a::class == b::class)

    private fun compareDocs(a: Pair<String, Map<String, Any?>>, b: Pair<String, Map<String, Any?>>, orders: List<Query.Order>, fs: FirebaseFirestore): Int {
        for (o in orders) {
            val c = if (o.field == FieldPath.DOCUMENT_ID) a.first.compareTo(b.first)
            else Values.compare(MemoryStore.lookup(a.second, o.field), MemoryStore.lookup(b.second, o.field))
            if (c != 0) return if (o.direction == Query.Direction.DESCENDING) -c else c
        }
        return 0
    }

    /** Compares a document with a cursor over the first orders; a snapshot cursor stands for its own values. */
    private fun cmpBound(doc: Pair<String, Map<String, Any?>>, b: Query.Bound, orders: List<Query.Order>, fs: FirebaseFirestore): Int {
        val snap = b.values.singleOrNull() as? DocumentSnapshot
        val values = snap?.let { s -> orders.map { if (it.field == FieldPath.DOCUMENT_ID) s.reference else MemoryStore.lookup(s.store(), it.field) } } ?: b.values
        for ((i, v) in values.withIndex()) {
            val o = orders.getOrNull(i) ?: break
            val mine = fieldOf(doc.first, doc.second, o.field, fs)
            val target = if (o.field == FieldPath.DOCUMENT_ID && v is String) DocumentReference(fs, "${doc.first.substringBeforeLast('/')}/$v") else v
            val c = Values.compare(mine, target)
            if (c != 0) return if (o.direction == Query.Direction.DESCENDING) -c else c
        }
        return 0
    }

    fun sameDocuments(a: List<DocumentSnapshot>, b: List<DocumentSnapshot>): Boolean =
        a.size == b.size && a.indices.all { a[it].path == b[it].path && a[it].store() == b[it].store() }

    fun changes(before: List<DocumentSnapshot>?, after: List<DocumentSnapshot>): List<DocumentChange> {
        val old = before.orEmpty()
        val out = ArrayList<DocumentChange>()
        old.forEachIndexed { i, d -> if (after.none { it.path == d.path }) out.add(DocumentChange(d as QueryDocumentSnapshot, DocumentChange.Type.REMOVED, i, -1)) }
        after.forEachIndexed { i, d ->
            val was = old.indexOfFirst { it.path == d.path }
            when {
                was < 0 -> out.add(DocumentChange(d as QueryDocumentSnapshot, DocumentChange.Type.ADDED, -1, i))
                // A document that only changed position counts as MODIFIED here, with raw old and
                // new positions; Firestore reports MODIFIED only when the document's data changed.
                old[was].store() != d.store() || was != i -> out.add(DocumentChange(d as QueryDocumentSnapshot, DocumentChange.Type.MODIFIED, was, i))
            }
        }
        return out
    }
}
