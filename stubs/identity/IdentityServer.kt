// Stand-in for the app's account sign-in service (an OpenID Connect provider, not reachable here):
// a small HTTP server on this machine, started with the app by IdentityServerInitializer, which
// puts its issuer into the setting "tellanex.auth.issuer" (a system property) for the app's login.
// Host and port are settings too: "tellanex.auth.host" (default 127.0.0.1), "tellanex.auth.port"
// (default 0, any free port). It signs no one in for real: the authorization page answers at once
// with a code for the redirect, and the token endpoint exchanges it, checking the PKCE verifier.
//   GET  /realms/shop/.well-known/openid-configuration   the discovery document
//   GET  /realms/shop/protocol/openid-connect/auth      redirects to redirect_uri with code and state
//   POST /realms/shop/protocol/openid-connect/token     authorization_code and refresh_token grants
package identity

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object IdentityServer {
    private var server: HttpServer? = null
    private const val REALM = "/realms/shop"

    /** What an issued code was asked for: its client, redirect and PKCE challenge. */
    private class Grant(val clientId: String, val redirectUri: String, val challenge: String?, val method: String?)

    private val codes = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, String>()

    /** The issuer of the running server; starts it on first call. */
    @JvmStatic
    @Synchronized
    fun issuer(): String {
        val s = server ?: start()
        return "http://${s.address.hostString}:${s.address.port}$REALM"
    }

    private fun start(): HttpServer {
        val host = System.getProperty("tellanex.auth.host", "127.0.0.1")
        val port = System.getProperty("tellanex.auth.port", "0").toInt()
        val s = HttpServer.create(InetSocketAddress(host, port), 0)
        s.createContext("$REALM/.well-known/openid-configuration") { ex -> respond(ex, 200, discovery()) }
        s.createContext("$REALM/protocol/openid-connect/auth") { ex -> authorize(ex) }
        s.createContext("$REALM/protocol/openid-connect/token") { ex -> token(ex) }
        s.executor = null
        s.start()
        server = s
        System.setProperty("tellanex.auth.issuer", "http://${s.address.hostString}:${s.address.port}$REALM")
        return s
    }

    private fun discovery(): String {
        val issuer = issuer()
        fun list(vararg v: String) = JsonArray(v.map { JsonPrimitive(it) })
        // jwks_uri names a path that no context here serves, so requests to it get a 404, whereas
        // an OpenID Connect provider publishes its signing keys there.
        return JsonObject(mapOf(
            "issuer" to JsonPrimitive(issuer),
            "authorization_endpoint" to JsonPrimitive("$issuer/protocol/openid-connect/auth"),
            "token_endpoint" to JsonPrimitive("$issuer/protocol/openid-connect/token"),
            "jwks_uri" to JsonPrimitive("$issuer/protocol/openid-connect/certs"),
            "response_types_supported" to list("code"),
            "subject_types_supported" to list("public"),
            "id_token_signing_alg_values_supported" to list("RS256"),
            "code_challenge_methods_supported" to list("S256", "plain"),
        )).toString()
    }

    private fun params(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun authorize(ex: HttpExchange) {
        val q = params(ex.requestURI.rawQuery)
        val redirect = q["redirect_uri"]
        val clientId = q["client_id"]
        // Any client_id and redirect_uri pass, whereas a provider accepts only registered clients
        // and their registered redirect URIs.
        if (redirect == null || clientId == null || q["response_type"] != "code") {
            return respond(ex, 400, error("invalid_request"))
        }
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(clientId, redirect, q["code_challenge"], q["code_challenge_method"])
        val state = q["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        ex.responseHeaders.add("Location", "$redirect?code=$code$state")
        ex.sendResponseHeaders(302, -1)
        ex.close()
    }

    private fun token(ex: HttpExchange) {
        val form = params(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val subject = when (form["grant_type"]) {
            "authorization_code" -> {
                val grant = form["code"]?.let { codes.remove(it) } ?: return respond(ex, 400, error("invalid_grant"))
                if (grant.clientId != form["client_id"] || grant.redirectUri != form["redirect_uri"] ||
                    !verifierMatches(grant, form["code_verifier"])
                ) return respond(ex, 400, error("invalid_grant"))
                "account-" + grant.clientId
            }
            "refresh_token" -> form["refresh_token"]?.let { refreshTokens.remove(it) } ?: return respond(ex, 400, error("invalid_grant"))
            else -> return respond(ex, 400, error("unsupported_grant_type"))
        }
        val refresh = UUID.randomUUID().toString()
        refreshTokens[refresh] = subject
        // No id_token is returned even though the scope names openid, whereas an OpenID Connect
        // provider includes one for such a request.
        respond(ex, 200, JsonObject(mapOf(
            "access_token" to JsonPrimitive("at-$subject-" + UUID.randomUUID()),
            "refresh_token" to JsonPrimitive(refresh),
            "token_type" to JsonPrimitive("Bearer"),
            "expires_in" to JsonPrimitive(300),
            "scope" to JsonPrimitive("openid email profile"),
        )).toString())
    }

    private fun verifierMatches(grant: Grant, verifier: String?): Boolean {
        val challenge = grant.challenge ?: return true
        if (verifier == null) return false
        val computed = if (grant.method == "S256") {
            Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
        } else verifier
        return computed == challenge
    }

    private fun error(code: String) = JsonObject(mapOf("error" to JsonPrimitive(code))).toString()

    private fun respond(ex: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
        ex.close()
    }
}
