// Stand-in for Firebase Firestore (not served here): the in-memory document store behind
// FirebaseFirestore. Documents live under their slash paths; writes commit atomically and wake the
// snapshot listeners. Its starting data is firestore-data.json beside this file (SeedData).
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList

class MemoryStore {
    private val docs = TreeMap<String, Map<String, Any?>>()
    private val watchers = CopyOnWriteArrayList<() -> Unit>()
    private val lock = Any()

    /** One write of a commit; [fields] hold encoded values and FieldValue sentinels. */
    sealed class Write(val path: String) {
        class Set(path: String, val fields: Map<String, Any?>, val merge: Boolean, val mergeFields: List<String>?) : Write(path)
        class Update(path: String, val fields: Map<String, Any?>) : Write(path)
        class Delete(path: String) : Write(path)
    }

    fun read(path: String): Map<String, Any?>? = synchronized(lock) { docs[path] }

    /** Documents directly in [collectionPath], or in every collection named [groupId] when it is set. */
    fun list(collectionPath: String?, groupId: String?): List<Pair<String, Map<String, Any?>>> = synchronized(lock) {
        docs.entries.filter { (path, _) ->
            val parent = path.substringBeforeLast('/')
            if (groupId != null) parent.substringAfterLast('/') == groupId else parent == collectionPath
        }.map { it.key to it.value }
    }

    fun commit(writes: List<Write>) {
        synchronized(lock) {
            val staged = HashMap<String, Map<String, Any?>?>()
            val current = { p: String -> if (staged.containsKey(p)) staged[p] else docs[p] }
            for (w in writes) {
                val old = current(w.path)
                staged[w.path] = when (w) {
                    is Write.Delete -> null
                    is Write.Set -> {
                        val base = if (w.merge && old != null) deepCopy(old) else LinkedHashMap()
                        if (w.mergeFields != null) {
                            // A merge field absent from the data writes null here; Firestore
                            // rejects a field mask that names a field the data lacks.
                            w.mergeFields.forEach { f -> applyField(base, f, lookup(w.fields, f), old) }
                        } else {
                            // Without merge, a FieldValue.delete() simply drops the field here;
                            // Firestore rejects delete() in a set that does not merge.
                            mergeInto(base, w.fields, old, w.merge)
                        }
                        base
                    }
                    is Write.Update -> {
                        if (old == null) {
                            throw FirebaseFirestoreException("No document to update: ${w.path}", FirebaseFirestoreException.Code.NOT_FOUND)
                        }
                        val base = deepCopy(old)
                        w.fields.forEach { (f, v) -> applyField(base, f, v, old) }
                        base
                    }
                }
            }
            staged.forEach { (p, d) -> if (d == null) docs.remove(p) else docs[p] = d }
        }
        watchers.forEach { it() }
    }

    fun watch(onChange: () -> Unit): ListenerRegistration {
        watchers.add(onChange)
        return ListenerRegistration { watchers.remove(onChange) }
    }

    fun clear() = synchronized(lock) { docs.clear() }

    private fun mergeInto(target: MutableMap<String, Any?>, fields: Map<String, Any?>, old: Map<String, Any?>?, merge: Boolean) {
        for ((k, v) in fields) {
            val existing = target[k]
            if (merge && v is Map<*, *> && existing is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val nested = LinkedHashMap(existing as Map<String, Any?>)
                mergeInto(nested, v as Map<String, Any?>, old?.get(k) as? Map<String, Any?>, true)
                target[k] = nested
            } else {
                applyField(target, k, v, old)
            }
        }
    }

    /** Sets the dotted [field] in [target], resolving a FieldValue against the old value. */
    private fun applyField(target: MutableMap<String, Any?>, field: String, value: Any?, old: Map<String, Any?>?) {
        val names = field.split('.')
        var map = target
        for (name in names.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            val next = (map[name] as? Map<String, Any?>)?.let { LinkedHashMap(it) } ?: LinkedHashMap()
            map[name] = next
            map = next
        }
        val key = names.last()
        val resolved = resolve(value, map[key])
        if (resolved === REMOVE) map.remove(key) else map[key] = resolved
    }

    /** The stored value for [value] written over [before]: sentinels resolved, nested maps too. */
    private fun resolve(value: Any?, before: Any?): Any? = when (value) {
        is FieldValue.Delete -> REMOVE
        is FieldValue.ServerTime -> Timestamp.now()
        is FieldValue.ArrayUnion -> {
            val list = ArrayList((before as? List<*>) ?: emptyList<Any?>())
            value.elements.map { Values.encode(it) }.forEach { if (it !in list) list.add(it) }
            list
        }
        is FieldValue.ArrayRemove -> {
            val drop = value.elements.map { Values.encode(it) }
            ((before as? List<*>) ?: emptyList<Any?>()).filter { it !in drop }
        }
        is FieldValue.Increment -> {
            val b = before as? Number
            if (b is Double || value.by is Double || value.by is Float) {
                (b?.toDouble() ?: 0.0) + value.by.toDouble()
            } else {
                (b?.toLong() ?: 0L) + value.by.toLong()
            }
        }
        is Map<*, *> -> {
            val out = LinkedHashMap<String, Any?>()
            value.forEach { (k, v) ->
                val r = resolve(v, (before as? Map<*, *>)?.get(k))
                if (r !== REMOVE) out[k.toString()] = r
            }
            out
        }
        else -> value
    }

    companion object {
        private val REMOVE = Any()

        @Suppress("UNCHECKED_CAST")
        fun lookup(data: Map<String, Any?>?, dotted: String): Any? {
            var cur: Any? = data
            for (name in dotted.split('.')) cur = (cur as? Map<String, Any?>)?.get(name) ?: return null
            return cur
        }

        fun has(data: Map<String, Any?>?, dotted: String): Boolean {
            val parent = if ('.' in dotted) lookup(data, dotted.substringBeforeLast('.')) else data
            return (parent as? Map<*, *>)?.containsKey(dotted.substringAfterLast('.')) == true
        }

        @Suppress("UNCHECKED_CAST")
        fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> =
            map.entries.associateTo(HashMap()) { (k, v) -> k to copyValue(v) }

        private fun copyValue(v: Any?): Any? = when (v) {
            is Map<*, *> -> @Suppress("UNCHECKED_CAST") deepCopy(v as Map<String, Any?>)
            is List<*> -> v.mapTo(ArrayList()) { copyValue(it) }
            else -> v
        }
    }
}

/** Turns what the app hands in into stored values: whole numbers become Long, dates Timestamp, objects maps. */
object Values {
    fun encode(value: Any?): Any? = when (value) {
        // Characters and arrays below become a string and a list here; Firestore rejects both when
        // writing.
        null, is String, is Boolean, is Timestamp, is DocumentReference, is FieldValue, is GeoPoint -> value
        is Double, is Float -> value.toDouble()
        is Number -> value.toLong()
        is Date -> Timestamp(value)
        is Char -> value.toString()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { (k, v) -> k.toString() to encode(v) }
        is Collection<*> -> value.map { encode(it) }
        is Array<*> -> value.map { encode(it) }
        else -> DocumentMapper.toMap(value)
    }

    private fun rank(v: Any?): Int = when (v) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is DocumentReference -> 5
        is GeoPoint -> 6
        is List<*> -> 7
        else -> 8
    }

    /** Firestore's order across types: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    fun compare(a: Any?, b: Any?): Int {
        val ra = rank(a)
        val rb = rank(b)
        if (ra != rb) return ra.compareTo(rb)
        // Numbers compare as doubles, so longs too large for a double to hold exactly can tie and
        // NaN sorts after every number, while Firestore compares integers exactly and puts NaN
        // before all other numbers.
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is GeoPoint -> compareValuesBy(a, b as GeoPoint, { it.latitude }, { it.longitude })
            is List<*> -> {
                val bl = b as List<*>
                for (i in 0 until minOf(a.size, bl.size)) compare(a[i], bl[i]).let { if (it != 0) return it }
                a.size.compareTo(bl.size)
            }
            else -> 0
        }
    }

    fun same(a: Any?, b: Any?): Boolean =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else rank(a) == rank(b) && compare(a, b) == 0 && (a !is Map<*, *> || a == b)
}
