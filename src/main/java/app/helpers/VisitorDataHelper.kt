/*
 * VisitorDataHelper implements several callback interfaces with fixed answers: constant floats,
 * false, true, an empty state, or an IllegalStateException. It adds a few working pieces: a
 * suspending bridge that turns Identity URL variables into a map, a success continuation that
 * completes with true, and a lookup of package signatures. The companion holds a mutable global
 * instance slot and stateless helpers. These encode protocol names as length-prefixed bytes,
 * create back-stack entries with random ids, build analytics maps and filter active raffles. They
 * also parse a downloaded configuration and cache its raw text.
 */
package app.helpers

import N9.x_2
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import app.offers.Offer
import app.prize.Raffle
import b3.m_2
import b3.s_2
import b3.y
import com.adobe.marketing.mobile.Identity
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import i8.l0_2
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.Serializable
import java.time.LocalDateTime
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap
import okhttp3.Protocol
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import x5.h

/**
 * Small no-op and helper implementations shared by several callbacks; [kind] selects
 * which one an instance stands for.
 */
open class VisitorDataHelper(@JvmField val kind: Int) :
    T4.b_2<Any?>,
    SuccessContinuation<Void, Boolean>,
    i3.c_2,
    ph.b_2<Any?>,
    h {

    /**
     * The secondary constructor ignores all three arguments and sets kind to 8.
     */
    constructor(number: Long, first: String, second: String) : this(8)

    override fun a(o: Any?) {}

    @Composable
    fun WrapContent(content: @Composable () -> Unit) {
        content()
    }

    override fun c(progress: Float): Boolean {
        // This always throws, as does e, so callers must not reach either on this implementation.
        throw IllegalStateException("not implemented")
    }

    override fun d(i: Int, serializable: Serializable?) {}

    override fun e(): d5.a_2<Any?> {
        throw IllegalStateException("not implemented")
    }

    override fun f(progress: Float): Boolean {
        return false
    }

    override fun g(): Float {
        return 1.0f
    }

    override fun h() {}

    override fun i(): Float {
        return 0.0f
    }

    override fun isEmpty(): Boolean {
        return true
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Flag 64 is PackageManager.GET_SIGNATURES, so signatures is filled in. An unknown package
        // name throws NameNotFoundException.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    // Turns the visitor URL variables into a map and marks the request as coming from the Android app.
    suspend fun getUrlVariables(): PersistentMap<String, String> {
        // The callback-based Identity call is turned into a suspension that resumes once with the
        // variables string, which may be null.
        val variables = suspendCoroutine<String?> { continuation ->
            Identity.getUrlVariables { continuation.resume(it) }
        }
        if (variables != null && variables.length != 0) {
            // Splitting on both ? and & leaves an empty first piece for a leading "?", which the
            // filter drops. Duplicate keys keep their last value, and the added app_container
            // entry overrides any existing one. Example: "?a=1&b=2" gives {a=1, b=2,
            // app_container=android}.
            return variables.split("?", "&")
                .filter { it.length != 0 }
                .map { it.split("=") }
                .associate { it[0] to it[1] }
                .plus("app_container" to "android")
                .toPersistentMap()
        }
        // A null or empty string yields an empty map with no app_container entry.
        return persistentMapOf()
    }

    override fun then(result: Void?): Task<Boolean> {
        // The Void result is ignored, and the continuation returns an already completed task
        // holding true.
        return Tasks.forResult(true)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 17 has a custom name; every other kind uses the default object string.
            17 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * This slot starts as null, and nothing in this class assigns it.
         */
        @JvmField
        var instance: VisitorDataHelper? = null

        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): List<String> {
            // HTTP_1_0 is dropped, and the remaining names come from Protocol.toString, such as
            // "h2" or "http/1.1".
            return protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
        }

        // Each protocol name is written with a one-byte length prefix.
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            // This is the ALPN wire layout. Example: [HTTP_1_1, HTTP_2] becomes 8 "http/1.1" 2
            // "h2".
            val buffer = Buffer()
            for (name in protocolNames(protocols)) {
                buffer.writeByte(name.length)
                buffer.writeUtf8(name)
            }
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: y,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: s_2?
        ): m_2 {
            // Each entry gets a fresh random UUID string as its id, and the last argument is
            // passed as null.
            val id = UUID.randomUUID().toString()
            return m_2(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        @JvmStatic
        fun offerParams(offer: Offer): PersistentMap<String, Any?> {
            return persistentMapOf<String, Any?>(
                "item_id" to offer.id,
                "item_name" to offer.name,
                "item_type" to "stationary"
            )
        }

        @JvmStatic
        fun activeRaffles(input: List<Raffle>): List<Raffle> {
            // Both bounds are strict, so a raffle starting or ending exactly now is excluded. The
            // current time is read separately for each check.
            return input.filter {
                it.startsAt.isBefore(LocalDateTime.now()) && it.endsAt.isAfter(LocalDateTime.now())
            }
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // Android's runtime reports "Dalvik" as java.vm.name, so this is true on devices and
            // false on a desktop JVM.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        // Parses a downloaded configuration and caches the raw content under the given URL.
        @JvmStatic
        fun parseConfiguration(url: String, stream: InputStream?, metadata: Map<*, *>?): Map<*, *>? {
            // There are three outcomes: null when r0 gives null or the JSON is invalid, an empty
            // map for empty content, and the parsed map otherwise.
            val content = l0_2.r0(stream) ?: return null
            if (content.length == 0) {
                x_2.G("Configuration", "ConfigurationDownloader", "Downloaded configuration is empty.")
                return emptyMap<Any?, Any?>()
            }
            return try {
                // The cache write comes after parsing, so content that fails to parse is never
                // cached. The raw UTF-8 text is stored under "config" and the URL, not the parsed
                // map.
                val configuration = y4.f_2.q(JSONObject(JSONTokener(content)))
                val bytes = content.toByteArray(Charsets.UTF_8)
                val entry = X8.e_2(ByteArrayInputStream(bytes), B9.c_2(null, 16), metadata)
                (E4.o_2.a.h as B9.c_2).z("config", url, entry)
                configuration
            } catch (e: JSONException) {
                // Only JSONException is caught here; any other exception reaches the caller.
                x_2.G("Configuration", "ConfigurationDownloader", "Exception processing downloaded configuration $e")
                null
            }
        }
    }
}
