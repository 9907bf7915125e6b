// Stand-in for the app's own REST backend (not reachable here): a small HTTP server on this
// machine, started with the app by AppApiServerInitializer (or on first use of baseUrl()), which
// puts its base URL into the setting "tellanex.api.baseUrl" (a system property) for the app's API
// client. Host and port are settings too: "tellanex.api.host" (default 127.0.0.1) and
// "tellanex.api.port" (default 0, any free port).
// It keeps its data in the Firestore stand-in, under users/{uid}:
//   GET   /api/users/me        the user document
//   PATCH /api/users/me        merges the JSON object of the body into it
//   PUT   /api/users/me/consent stores the consent decisions of the body under "consent"
//   GET   /payback/login       the PAYBACK login page that the payback-getLoginUrl callable names
// The caller is named by "Authorization: Bearer <id token>" (the Auth stand-in's token), else it
// is the signed-in user.
package backend

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SeedData
import com.google.firebase.firestore.SetOptions
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object AppApiServer {
    private var server: HttpServer? = null

    /** The base URL of the running server, ending in "/"; starts it on first call. */
    @JvmStatic
    @Synchronized
    fun baseUrl(): String {
        val s = server ?: start()
        return "http://${s.address.hostString}:${s.address.port}/"
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun start(): HttpServer {
        val host = System.getProperty("tellanex.api.host", "127.0.0.1")
        val port = System.getProperty("tellanex.api.port", "0").toInt()
        val s = HttpServer.create(InetSocketAddress(host, port), 0)
        s.createContext("/api/users/me") { ex -> respond(ex) { user(ex) } }
        s.createContext("/payback/login") { ex -> respond(ex) { paybackPage(ex) } }
        s.executor = null
        s.start()
        server = s
        System.setProperty("tellanex.api.baseUrl", "http://${s.address.hostString}:${s.address.port}/")
        return s
    }

    private fun respond(ex: HttpExchange, body: () -> Pair<Int, String>) {
        val (status, text) = try {
            body()
        } catch (e: IllegalArgumentException) {
            400 to error(e.message)
        } catch (e: Exception) {
            500 to error(e.message)
        }
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", if (text.startsWith("<")) "text/html; charset=utf-8" else "application/json")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun error(message: String?) = JsonObject(mapOf("error" to JsonPrimitive(message ?: "error"))).toString()

    private fun uid(ex: HttpExchange): String {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        return token?.removePrefix("token-")?.takeIf { it.isNotEmpty() }
            ?: FirebaseAuth.getInstance().uid
            ?: throw IllegalArgumentException("not signed in")
    }

    private fun user(ex: HttpExchange): Pair<Int, String> {
        val doc = FirebaseFirestore.getInstance().collection("users").document(uid(ex))
        val path = ex.requestURI.path.removePrefix("/api/users/me").trim('/')
        when {
            ex.requestMethod == "GET" && path.isEmpty() -> Unit
            ex.requestMethod == "PATCH" && path.isEmpty() -> write(doc, body(ex))
            ex.requestMethod == "PUT" && path == "consent" -> write(doc, mapOf("consent" to body(ex)))
            else -> return 404 to error("no such resource")
        }
        val data = doc.get().result.data ?: return 404 to error("no such user")
        return 200 to toJson(data).toString()
    }

    private fun write(doc: DocumentReference, fields: Map<String, Any?>) {
        val task = doc.set(fields, SetOptions.merge())
        task.exception?.let { throw it }
    }

    @Suppress("UNCHECKED_CAST")
    private fun body(ex: HttpExchange): Map<String, Any?> {
        val text = ex.requestBody.use { it.readBytes().decodeToString() }
        val json = runCatching { Json.parseToJsonElement(text) }.getOrNull() as? JsonObject
            ?: throw IllegalArgumentException("body must be a JSON object")
        return SeedData.value(FirebaseFirestore.getInstance(), json) as Map<String, Any?>
    }

    private fun toJson(v: Any?): JsonElement = when (v) {
        null -> JsonNull
        is Boolean -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Timestamp -> JsonPrimitive(v.toInstant().toString())
        is DocumentReference -> JsonPrimitive(v.path)
        is Map<*, *> -> JsonObject(v.entries.associate { (k, x) -> k.toString() to toJson(x) })
        is List<*> -> JsonArray(v.map { toJson(it) })
        else -> JsonPrimitive(v.toString())
    }

    private fun paybackPage(ex: HttpExchange): Pair<Int, String> {
        val user = ex.requestURI.query?.substringAfter("user=", "")?.substringBefore('&').orEmpty()
        val callback = "https://app.shop.example/payback/session-callback/?code=pb-$user"
        return 200 to "<html><body><h1>PAYBACK</h1><a id=\"login\" href=\"$callback\">Anmelden</a></body></html>"
    }
}
