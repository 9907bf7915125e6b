// Stand-in for Firebase Firestore (not served here): fills the in-memory store at start from
// firestore-data.json beside this file. "documents" maps document paths to their fields. Strings
// "@days:N" (N may be negative or carry hours, "@days:-1+8h") are timestamps N days from today's
// midnight UTC, so the data stays current; "@ms:N" is the same instant as epoch milliseconds;
// "@ref:path" is a document reference.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object SeedData {
    const val RESOURCE = "firestore-data.json"

    /** The parsed data file; other stand-ins (Auth, Functions) read their parts from it too. */
    val root: JsonObject by lazy {
        val text = FirebaseFirestore::class.java.getResourceAsStream(RESOURCE)?.bufferedReader()?.use { it.readText() }
        if (text == null) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
    }

    fun load(firestore: FirebaseFirestore) {
        val docs = root["documents"] as? JsonObject ?: return
        @Suppress("UNCHECKED_CAST")
        val writes = docs.map { (path, fields) ->
            MemoryStore.Write.Set(path, value(firestore, fields) as Map<String, Any?>, false, null)
        }
        firestore.store.commit(writes)
    }

    fun value(firestore: FirebaseFirestore, e: JsonElement): Any? = when (e) {
        is JsonNull -> null
        is JsonObject -> e.entries.associateTo(LinkedHashMap()) { (k, v) -> k to value(firestore, v) }
        is JsonArray -> e.map { value(firestore, it) }
        is JsonPrimitive -> when {
            e.isString -> text(firestore, e.content)
            e.content == "true" || e.content == "false" -> e.content.toBoolean()
            e.content.any { it == '.' || it == 'e' || it == 'E' } -> e.content.toDouble()
            else -> e.content.toLong()
        }
    }

    private fun text(firestore: FirebaseFirestore, s: String): Any = when {
        s.startsWith("@ms:") -> (text(firestore, "@days:" + s.removePrefix("@ms:")) as Timestamp).toDate().time
        s.startsWith("@days:") -> {
            val spec = s.removePrefix("@days:")
            val days = spec.substringBefore('h').substringBeforeLast('+').let { if (spec.endsWith("h")) it else spec }
            val hours = if (spec.endsWith("h")) spec.substringAfterLast('+').removeSuffix("h").toLong() else 0L
            val start = LocalDate.now(ZoneOffset.UTC).plusDays(days.toLong()).atStartOfDay().toInstant(ZoneOffset.UTC)
            Timestamp(start.plusSeconds(hours * 3600))
        }
        s.startsWith("@ref:") -> firestore.document(s.removePrefix("@ref:"))
        else -> s
    }
}
