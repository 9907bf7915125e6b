/*
 * Holds eight untyped slots whose meaning depends on which constructor filled them, recorded in
 * storageLocks. The raffle constructor (2) stores a context, Firestore, a callable-functions
 * client and parsers. The raffle methods call named server functions through that client and turn
 * each returned map into a model through a parser's moshi adapters and mappers. The engine-set
 * constructor (7) stores a set and lists that addEntry, removeFromIndex and
 * dispatchLifecycleEvents use to queue and release objects, while disposeAbandoned drains the set.
 * The layout-node constructor (5) stores a node chain, which updateFromDiff, updateNodes,
 * rebuildChain, has and toString edit or read. Every method casts the slots to the type it
 * expects, so calling it on an instance built by a different constructor throws.
 */
package app.compare

import D8.E_2
import F8.P_2
import android.content.Context
import android.os.Trace
import android.text.TextUtils
import client.RaffleClientMapper
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.core.data.raffle.android.model.FirestoreRaffleClientResult
import de.tellanex.core.data.raffle.android.model.FirestoreRafflePrize
import de.tellanex.core.data.raffle.android.model.FirestoreWonPrizeTemplate
import h1.T_2
import h1.V_2
import h1.X_2
import h1.b0_2
import h1.c0_2
import h1.p0_2
import app.json.l0_2
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import json.FirestoreParser
import kotlinx.coroutines.tasks.await
import logging.ErrorLogger
import mapper.RaffleMapper
import app.raffle.RafflePrizeMapper
import mapper.TemplateMapper
import mapper.WonPrizeTemplateMapper
import media.ImageMapper
import app.prize.RaffleClient
import app.prize.RaffleClientResult
import app.prize.RafflePrize
import model.SignIn
import app.prize.WonPrizeTemplate
import org.json.JSONException
import org.json.JSONObject
import parser.RaffleClientResultParser
import result.RaffleClientResultMapper
import w0.t0_2

// The meaning of each slot depends on storageLocks, which tells which constructor built the instance.
class AppDataStore {
    /**
     * Tells which constructor built the instance: 2 for raffle, 5 for layout node and 7 for engine
     * set, while the first two constructors take any value; only toString branches on it.
     */
    @JvmField
    val storageLocks: Int

    /**
     * Holds a Context in mode 2, the layout node in mode 5 and the caller's set in mode 7, which
     * disposeAbandoned and dispatchLifecycleEvents shrink in place.
     */
    @JvmField
    var source: Any? = null

    /**
     * Holds Firestore in mode 2, the inner coordinator in mode 5 (rebuildChain starts from it and
     * child chains link to it) and the remembered list in mode 7; parseTokenResponse puts the
     * token type here.
     */
    @JvmField
    var cache: Any? = null

    /**
     * Holds the callable-functions client in mode 2, the outermost coordinator in mode 5 (set by
     * rebuildChain and onAttachNodes) and the forgotten list in mode 7; parseTokenResponse puts
     * the access token here.
     */
    @JvmField
    var functions: Any? = null

    /**
     * Holds the raffle mapper in mode 2, the chain's tail node in mode 5 (its e link starts every
     * walk toward the head) and the token expiry in milliseconds after parseTokenResponse.
     */
    @JvmField
    var converter: Any? = null

    /**
     * Holds the prize mapper in mode 2 and the chain's first node in mode 5, which updateNodes,
     * has and toString start from; dispatchLifecycleEvents reads it as an optional U.G_2;
     * parseTokenResponse puts the id token here.
     */
    @JvmField
    var mapper: Any? = null

    /**
     * Holds the client-result parser in mode 2 (used by prepareRaffle), the pending entry list in
     * mode 7 and the refresh token after parseTokenResponse.
     */
    @JvmField
    var clientMapper: Any? = null

    /**
     * Holds the won-prize parser in mode 2 (used by playRaffle), the lifecycle tier of each
     * pending entry in mode 7 and the scope list after parseTokenResponse.
     */
    @JvmField
    var prizeMapper: Any? = null

    /**
     * Holds the prize parser in mode 2 (used by activatePrize), the intermediary tier of each
     * pending entry in mode 7 and the differ that updateFromDiff creates and reuses in mode 5.
     */
    @JvmField
    var jsonMapper: Any? = null

    /**
     * Sets only the discriminator and leaves every slot null, so the slots must be filled
     * directly, as parseTokenResponse does.
     */
    constructor(storageLocks: Int) {
        this.storageLocks = storageLocks
    }

    /**
     * Copies each argument into the slot of the same name without checking its type; methods that
     * later cast the slots will fail on the wrong type.
     */
    constructor(
        source: Any?,
        cache: Any?,
        functions: Any?,
        converter: Any?,
        mapper: Any?,
        clientMapper: Any?,
        prizeMapper: Any?,
        jsonMapper: Any?,
        storageLocks: Int
    ) {
        this.storageLocks = storageLocks
        this.source = source
        this.cache = cache
        this.functions = functions
        this.converter = converter
        this.mapper = mapper
        this.clientMapper = clientMapper
        this.prizeMapper = prizeMapper
        this.jsonMapper = jsonMapper
    }

    /**
     * Raffle mode: prepareRaffle reads clientMapper, playRaffle reads prizeMapper and
     * activatePrize reads jsonMapper, and all of them call through functions.
     */
    constructor(
        context: Context,
        firestore: FirebaseFirestore,
        functions: L8.g_2,
        raffleMapper: RaffleMapper,
        rafflePrizeMapper: RafflePrizeMapper,
        clientResultParser: RaffleClientResultParser,
        wonPrizeParser: FirestoreParser,
        prizeParser: FirestoreParser
    ) {
        storageLocks = 2
        this.source = context
        this.cache = firestore
        this.functions = functions
        this.converter = raffleMapper
        this.mapper = rafflePrizeMapper
        this.clientMapper = clientResultParser
        this.prizeMapper = wonPrizeParser
        this.jsonMapper = prizeParser
    }

    /**
     * cache and functions both start as the inner coordinator, and converter and mapper both start
     * as the same tail node, so a fresh chain is empty and toString gives "[]".
     */
    constructor(layoutNode: h1.E_2) {
        storageLocks = 5
        this.source = layoutNode
        val innerCoordinator = h1.t_2(layoutNode)
        this.cache = innerCoordinator
        this.functions = innerCoordinator
        this.converter = innerCoordinator.D0
        this.mapper = this.converter
    }

    /**
     * The two U.s_2 lists in prizeMapper and jsonMapper run parallel to the pending list in
     * clientMapper, one tier per entry at the same index.
     */
    constructor(engines: Set<Any?>) {
        storageLocks = 7
        this.source = engines
        this.cache = ArrayList<Any?>()
        this.functions = ArrayList<Any?>()
        this.converter = ArrayList<Any?>()
        this.clientMapper = ArrayList<Any?>()
        this.prizeMapper = U.s_2()
        this.jsonMapper = U.s_2()
    }

    suspend fun activatePrize(raffleId: String, raffleLocalPrizeId: String): RafflePrize {
        // Sends the prize id under the key "rafflePrizeId". Errors from the call or the await
        // propagate to the caller, unlike in isUserEligible.
        val result: L8.o_2 = (functions as L8.g_2).b("raffle-activatePrize")
            .o(
                mapOf(
                    "raffleId" to raffleId,
                    "rafflePrizeId" to raffleLocalPrizeId
                )
            )
            .await()

        val parser = jsonMapper as FirestoreParser
        // The result payload must be a map, so a null or differently shaped payload throws a cast
        // exception here.
        val data = result.a as Map<String, Any>
        val moshi = parser.moshi as la.y
        // The map goes through the parser's adapter for Map<String, Any>, and that output is
        // decoded by the FirestoreRafflePrize adapter before the prize mapper converts it.
        val json = moshi.b<Map<String, Any>>(
            json.D_2.f(Map::class.java, String::class.java, Any::class.java)
        ).d(data)
        val prize = moshi.a(FirestoreRafflePrize::class.java).a(json)
        // A decode that yields null becomes IllegalArgumentException, so the caller never receives
        // null.
        return prize?.let { (parser.mapper as RafflePrizeMapper).map(it) }
            ?: throw IllegalArgumentException("Could not parse raffle prize.")
    }

    fun createScheduler(configuration: m9.o_2): P_2? {
        return null
    }

    fun createIndexer(configuration: m9.o_2): F8.d_2? {
        return null
    }

    fun createPersistence(configuration: m9.o_2): G3.g_2 {
        // The cast only checks the configuration's d value and throws if it is another type; the
        // value is not used.
        configuration.d as B8.s_2
        val persistence = F8.s_2()
        // The new persistence object gets a g field built from itself, so the two refer to each
        // other before it is returned.
        persistence.g = X8.e_2(persistence)
        return persistence
    }

    fun disposeAbandoned() {
        val set = source as MutableSet<t0_2>
        // An empty set skips the trace section entirely.
        if (set.isNotEmpty()) {
            Trace.beginSection("Compose:abandons")
            try {
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    val instance = iterator.next()
                    // Each item is removed before a() runs. If a() throws, that item is already
                    // gone, the rest stay in the set, and the finally still closes the trace
                    // section.
                    iterator.remove()
                    instance.a()
                }
            } finally {
                Trace.endSection()
            }
        }
    }

    fun dispatchLifecycleEvents() {
        // Int.MIN_VALUE is at or below every stored tier, so removeFromIndex flushes all pending
        // entries into the forgotten list before it is walked.
        removeFromIndex(Int.MIN_VALUE)

        val fromBackStack = functions as ArrayList<Any?>

        val set = source as MutableSet<Any?>

        if (fromBackStack.isNotEmpty()) {
            Trace.beginSection("Compose:onForgotten")
            try {
                val releasing = mapper as U.G_2?
                for (i in fromBackStack.size - 1 downTo 0) {
                    val instance = fromBackStack[i]
                    if (instance is t0_2) {
                        // Taking the instance out of the set keeps a later disposeAbandoned from
                        // calling a() on it as well.
                        set.remove(instance)
                        instance.c()
                    }
                    // This is not an else branch, so an object of both types gets both callbacks.
                    // When mapper is null, every w0.l_2 gets b().
                    if (instance is w0.l_2) {
                        if (releasing != null && releasing.c(instance)) {
                            instance.a()
                        } else {
                            instance.b()
                        }
                    }
                }
            } finally {
                Trace.endSection()
            }
        }

        // Remembered objects are handled in insertion order, after all forgotten ones. Neither
        // list is cleared here.
        val toRemember = cache as ArrayList<t0_2>

        if (toRemember.isNotEmpty()) {
            Trace.beginSection("Compose:onRemembered")
            try {
                val size = toRemember.size
                for (i in 0 until size) {
                    val instance = toRemember[i]
                    set.remove(instance)
                    instance.d()
                }
            } finally {
                Trace.endSection()
            }
        }
    }

    @Throws(JSONException::class)
    fun parseTokenResponse(json: JSONObject) {
        // Required fields.
        val tokenType =
            l0_2.T(json, "token_type")
        q7.b_2.y(tokenType, "token type must not be empty if defined")
        cache = tokenType
        // Conditional fields.
        val accessToken =
            l0_2.U(json, "access_token")
        if (accessToken != null) {
            q7.b_2.y(
                accessToken,
                "access token cannot be empty if specified"
            )
        }
        functions = accessToken
        converter = l0_2.S(json, "expires_at")
        // When present, expires_in replaces expires_at. For example, 3600 seconds at now =
        // 1,000,000 ms gives 3,600,000 + 1,000,000 = 4,600,000 ms.
        if (json.has("expires_in")) {
            val expiresInSec = json.getLong("expires_in")
            val nowMillis = System.currentTimeMillis()
            converter = TimeUnit.SECONDS.toMillis(expiresInSec) + nowMillis
        }
        val refreshToken =
            l0_2.U(json, "refresh_token")
        if (refreshToken != null) {
            q7.b_2.y(
                refreshToken,
                "refresh token must not be empty if defined"
            )
        }
        clientMapper = refreshToken
        val idToken =
            l0_2.U(json, "id_token")
        if (idToken != null) {
            q7.b_2.y(idToken, "id token must not be empty if defined")
        }
        mapper = idToken

        val scopeString =
            l0_2.U(json, "scope")
        // Both null and "" count as no scope and store null.
        if (TextUtils.isEmpty(scopeString)) {
            prizeMapper = null
        } else {
            // Splits on runs of spaces, so "openid  email" gives [openid, email]. Only trailing
            // empty parts are dropped, so a leading space keeps an empty first element.
            val scopeArray =
                scopeString!!.split(" +".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            prizeMapper = a.a_2.W(scopeArray.asList())
        }

        // Save all the unrecognized values.
        val knownFields = Ji.A_2.i
        // Insertion order of the unrecognized keys is kept. Each value is stored as its toString,
        // so a nested object is stored as its JSON text.
        val additional = LinkedHashMap<String, String>()
        val i = json.keys()
        while (i.hasNext()) {
            val field = i.next()
            if (!knownFields.contains(field)) {
                val value = json.get(field).toString()
                additional[field] = value
            }
        }
        jsonMapper =
            Zi.l_2.t(additional, Ji.A_2.i)
    }

    val localStore: F8.j_2?
        get() {
            // The nullable cast passes null through, but it throws if cache holds another type,
            // such as Firestore in mode 2.
            val store = cache as F8.j_2?
            F7.k.T(
                store,
                "localStore not initialized yet"
            )
            return store
        }

    val syncEngine: E_2?
        get() {
            val engine = functions as E_2?
            F7.k.T(
                engine,
                "syncEngine not initialized yet"
            )
            return engine
        }

    fun has(mask: Int): Boolean {
        // Tests whether any bit of mask is set in mapper's d. For example, mask 2 against d 6 is
        // true, and mask 1 against d 6 is false.
        return mask and (mapper as I0.o_2).d != 0
    }

    suspend fun isUserEligible(raffleId: String, signIn: SignIn): Boolean {
        // Any failure, including a missing response, is caught here; a missing or non-Boolean
        // isEligible value gives false.
        val response = runCatching {
            val result: L8.o_2? = (functions as L8.g_2).b("raffle-isUserEligible")
                .o(
                    mapOf(
                        "raffleId" to raffleId,
                        "signInType" to signIn.type.name.lowercase(
                            java.util.Locale.ROOT
                        ),
                        "signInId" to signIn.id
                    )
                )
                .await()

            (result?.a as? Map<*, *>)?.get("isEligible") as? Boolean ?: false
        }

        val error = response.exceptionOrNull()
        if (error != null) {
            // Coroutine cancellation is rethrown so the caller's cancellation is not swallowed.
            // Every other error is logged and answered with false.
            if (error is CancellationException) {
                throw error
            }
            ErrorLogger.logError("Error executing isUserEligible", error)
        }

        return response.getOrDefault(false)
    }

    suspend fun playRaffle(raffleId: String, signIn: SignIn): WonPrizeTemplate? {
        val result: L8.o_2 = (functions as L8.g_2).b("raffle-play")
            .o(
                mapOf(
                    "raffleId" to raffleId,
                    "signInType" to signIn.type.name.lowercase(
                        java.util.Locale.ROOT
                    ),
                    "signInId" to signIn.id
                )
            )
            .await()
        // A null payload means no prize was won and returns null. Only a payload that fails to
        // decode throws.
        val response = result.a ?: return null

        val parser = prizeMapper as FirestoreParser
        val data = response as Map<String, Any>
        val moshi = parser.moshi as la.y
        val json = moshi.b<Map<String, Any>>(
            json.D_2.f(Map::class.java, String::class.java, Any::class.java)
        ).d(data)
        val template = moshi.a(FirestoreWonPrizeTemplate::class.java).a(json)
        return template?.let { (parser.mapper as WonPrizeTemplateMapper).map(it) }
            ?: throw IllegalArgumentException("Could not parse raffle prize template")
    }

    suspend fun prepareRaffle(raffleId: String): RaffleClientResult {
        val result: L8.o_2 = (functions as L8.g_2).b("raffle-prepare")
            .o(
                mapOf(
                    "raffleId" to raffleId
                )
            )
            .await()

        // The mapping below builds RaffleClient field by field, with images through ImageMapper
        // and templates and FAQ items through the client mapper's TemplateMapper instances.
        val parser = clientMapper as RaffleClientResultParser
        val data = result.a as Map<String, Any>
        val moshi = parser.moshi as la.y
        val json = moshi.b<Map<String, Any>>(
            json.D_2.f(Map::class.java, String::class.java, Any::class.java)
        ).d(data)
        val response = moshi.a(FirestoreRaffleClientResult::class.java).a(json)

        var clientResult: RaffleClientResult? = null
        if (response != null) {
            val resultMapper = parser.mapper as RaffleClientResultMapper
            val raffleClient = response.raffleClient
            val raffleClientMapper = resultMapper.raffleClientMapper as RaffleClientMapper
            val client = RaffleClient(
                raffleClient.uuid,
                raffleClient.title,
                raffleClient.description,
                ImageMapper.map(raffleClient.logo),
                ImageMapper.map(raffleClient.campaignBackground),
                raffleClient.prizeTemplates.map {
                    (raffleClientMapper.prizeTemplateMapper as TemplateMapper).mapPrizeTemplate(it)
                },
                raffleClient.termsOfParticipationUrl,
                raffleClient.privacyPolicyUrl,
                raffleClient.faqItemTemplates.map {
                    (raffleClientMapper.faqItemMapper as TemplateMapper).mapFaqItem(it)
                }
            )
            // The won template is optional: a missing one gives a RaffleClientResult with null,
            // not an error.
            val wonPrizeTemplate = response.wonPrizeTemplate?.let {
                (resultMapper.wonPrizeTemplateMapper as WonPrizeTemplateMapper).map(it)
            }
            clientResult = RaffleClientResult(client, wonPrizeTemplate)
        }
        // Only a null decode reaches this throw; a failure in any nested mapper propagates as its
        // own exception.
        return clientResult ?: throw IllegalArgumentException("Could not parse raffle client result")
    }

    fun removeFromIndex(oldIndex: Int) {
        // Nothing is pending, so there is nothing to move; the intermediary list is not read.
        val entries = clientMapper as ArrayList<Any?>
        if (entries.isEmpty()) {
            return
        }

        var i = 0
        var matches: MutableList<Any?>? = null
        var matchedLifecycleTiers: U.s_2? = null
        var matchedIntermediaryTiers: U.s_2? = null
        while (true) {
            val intermediaryTiers = jsonMapper as U.s_2
            if (i >= intermediaryTiers.b) {
                break
            }
            // Entries are kept pending while their intermediary tier is below oldIndex, and are
            // taken when oldIndex is at or below the tier.
            if (oldIndex > intermediaryTiers.c(i)) {
                i++
                continue
            }

            // i is not advanced after a match. The entry and its two tiers leave their lists at i,
            // so index i now holds the next entry, and the three lists stay aligned.
            val entry = entries.removeAt(i)
            val intermediaryTier = intermediaryTiers.d(i)
            val lifecycleTier = (prizeMapper as U.s_2).d(i)

            if (matches == null) {
                matches = mutableListOf(entry)
                matchedIntermediaryTiers = U.s_2()
                matchedIntermediaryTiers.a(intermediaryTier)
                matchedLifecycleTiers = U.s_2()
                matchedLifecycleTiers.a(lifecycleTier)
            } else {
                val lifecycleTiers = matchedLifecycleTiers as U.s_2
                val tiers = matchedIntermediaryTiers as U.s_2
                matches.add(entry)
                tiers.a(intermediaryTier)
                lifecycleTiers.a(lifecycleTier)
            }
        }

        if (matches != null) {
            val totalLifecycleTiers = matchedLifecycleTiers as U.s_2
            val totalIntermediaryTiers = matchedIntermediaryTiers as U.s_2

            // Order matches by intermediary tier, then lifecycle tier, both descending.
            val matchesToInsertSize = matches.size - 1
            // A swap-based sort of the matched entries, moving both tier lists with them. For
            // example, (intermediary, lifecycle) pairs (3,1),(5,0),(3,4) end up as
            // (5,0),(3,4),(3,1).
            for (matchIndex in 0 until matchesToInsertSize) {
                val nextMatchIndex = matchIndex + 1

                for (k in nextMatchIndex until matches.size) {
                    val tier = totalIntermediaryTiers.c(matchIndex)
                    val nextTier = totalIntermediaryTiers.c(k)

                    if (tier < nextTier ||
                        nextTier == tier &&
                        totalLifecycleTiers.c(matchIndex) < totalLifecycleTiers.c(k)
                    ) {
                        val temp = matches[matchIndex]
                        matches[matchIndex] = matches[k]
                        matches[k] = temp

                        val lifecycleTier = totalLifecycleTiers.c(matchIndex)
                        totalLifecycleTiers.e(matchIndex, totalLifecycleTiers.c(k))
                        totalLifecycleTiers.e(k, lifecycleTier)

                        val intermediaryTier = totalIntermediaryTiers.c(matchIndex)
                        totalIntermediaryTiers.e(matchIndex, totalIntermediaryTiers.c(k))
                        totalIntermediaryTiers.e(k, intermediaryTier)
                    }
                }
            }

            (functions as ArrayList<Any?>).addAll(matches)
        }
    }

    /**
     * Pending entries come out of removeFromIndex in tier order, while entries added directly to
     * functions keep their call order.
     */
    fun addEntry(
        store: Any?,
        entryIndex: Int,
        lifecycleTier: Int,
        intermediaryTier: Int
    ) {
        // Flush pending entries recorded at or after this index first.
        removeFromIndex(entryIndex)

        // With entryIndex 10, tier 12 (or any negative tier) goes straight to the forgotten list.
        // Tier 4 waits until removeFromIndex is called with a value of 4 or less.
        if (intermediaryTier < 0 || intermediaryTier >= entryIndex) {
            (functions as ArrayList<Any?>).add(store)
        } else {
            (clientMapper as ArrayList<Any?>).add(store)
            (prizeMapper as U.s_2).a(lifecycleTier)
            (jsonMapper as U.s_2).a(intermediaryTier)
        }
    }

    fun updateNodes() {
        var node = mapper as I0.o_2?
        while (node != null) {
            // J0 runs on each node from mapper onward until the f link is null. The two flags are
            // then handled and cleared, so each flag triggers its call once.
            node.J0()

            // Y_3 is set by createNode and by inserts that were not attached in updateFromDiff. Z
            // is set by updateNode for nodes that were not attached.
            if (node.Y_3) {
                c0_2.a(node)
            }
            if (node.Z) {
                c0_2.d(node)
            }
            node.Y_3 = false
            node.Z = false
            node = node.f
        }
    }

    // Diffs the old and new element vectors (Myers) and removes, inserts or updates nodes accordingly.
    fun updateFromDiff(offset: Int, before: y0.d_2, after: y0.d_2, node: I0.o_2, shouldAttach: Boolean) {
        // The differ is created once and its cursor, offset, element vectors and attach flag are
        // overwritten on later calls.
        val existing = jsonMapper as V_2?
        val differ: V_2
        if (existing == null) {
            differ = V_2(this, node, offset, before, after, shouldAttach)
            jsonMapper = differ
        } else {
            differ = existing
            differ.a = node
            differ.b = offset
            differ.c = before
            differ.d = after
            differ.e = shouldAttach
        }
        // Sizes are measured after offset. For example, before.c 5, after.c 7 and offset 2 give
        // oldSize 3, newSize 5 and max 4, so there are 12 diagonal slots, 16 range slots and
        // vectors of 9.
        val oldSize = before.c - offset
        val newSize = after.c - offset
        val max = (oldSize + newSize + 1) / 2
        val diagonals = fh.m_2(max * 3)
        val ranges = fh.m_2(max * 4)
        // Ranges are stacked as quads (oldStart, oldEnd, newStart, newEnd), and the pops below
        // read them back in reverse.
        ranges.e(0, oldSize, 0, newSize)
        val vectorSize = max * 2 + 1
        val forward = IntArray(vectorSize)
        val backward = IntArray(vectorSize)
        val snake = IntArray(5)
        while (true) {
            var top = ranges.b
            if (top == 0) {
                break
            }
            val values = ranges.a
            val newEnd = values[top - 1]
            val newStart = values[top - 2]
            val oldEnd = values[top - 3]
            top -= 4
            ranges.b = top
            val oldStart = values[top]
            val oldLength = oldEnd - oldStart
            val newLength = newEnd - newStart
            // A range with an empty side needs no search. Its removals or inserts fall into the
            // gaps between recorded diagonals later.
            if (oldLength >= 1 && newLength >= 1) {
                val maxSteps = (oldLength + newLength + 1) / 2
                val center = vectorSize / 2
                // Seeding index center+1 makes diagonal k=0 at step 0 start at oldStart with no
                // move.
                forward[center + 1] = oldStart
                backward[center + 1] = oldEnd
                var step = 0
                while (step < maxSteps) {
                    val delta = oldLength - newLength
                    // Parity of delta decides the pass that can detect overlap: odd checks in the
                    // forward pass, even checks in the backward pass at 617.
                    val checkInForward = Math.abs(delta) % 2 == 1
                    var found = false
                    var k = -step
                    while (k <= step) {
                        val startX: Int
                        var x: Int
                        // Takes the diagonal below (x+1, a step in old) unless at the lower edge
                        // or when the upper diagonal reaches further; otherwise it steps in new
                        // only.
                        if (k != -step && (k == step || forward[k + 1 + center] <= forward[k - 1 + center])) {
                            startX = forward[k - 1 + center]
                            x = startX + 1
                        } else {
                            startX = forward[k + 1 + center]
                            x = startX
                        }
                        // On diagonal k within this subrange, y = newStart + (x - oldStart) - k.
                        var y = x - oldStart + newStart - k
                        val startY = if (step != 0 && x == startX) y - 1 else y
                        // Extends along equal elements as judged by differ.a, never past either
                        // range end.
                        while (x < oldEnd && y < newEnd && differ.a(x, y)) {
                            x++
                            y++
                        }
                        forward[center + k] = x
                        if (checkInForward) {
                            val backwardK = delta - k
                            // The forward point meets the backward path on the same diagonal. The
                            // snake is stored as start x, start y, end x, end y and direction 0.
                            if (backwardK >= -step + 1 && backwardK <= step - 1 && backward[center + backwardK] <= x) {
                                snake[0] = startX
                                snake[1] = startY
                                snake[2] = x
                                snake[3] = y
                                snake[4] = 0
                                found = true
                                break
                            }
                        }
                        k += 2
                    }
                    if (!found) {
                        val checkInBackward = delta % 2 == 0
                        k = -step
                        while (k <= step) {
                            val startX: Int
                            var x: Int
                            if (k != -step && (k == step || backward[k + 1 + center] >= backward[k - 1 + center])) {
                                startX = backward[k - 1 + center]
                                x = startX - 1
                            } else {
                                startX = backward[k + 1 + center]
                                x = startX
                            }
                            var y = newEnd - (oldEnd - x - k)
                            val startY = if (step != 0 && x == startX) y + 1 else y
                            // Mirrors the forward extension, comparing elements one before x and
                            // y.
                            while (x > oldStart && y > newStart && differ.a(x - 1, y - 1)) {
                                x--
                                y--
                            }
                            backward[center + k] = x
                            if (checkInBackward) {
                                val forwardK = delta - k
                                if (forwardK >= -step && forwardK <= step && forward[center + forwardK] >= x) {
                                    snake[0] = x
                                    snake[1] = y
                                    snake[2] = startX
                                    snake[3] = startY
                                    // Direction 1 means the snake was found going backward, so its
                                    // stored start is the far end reached and its end is where the
                                    // backward move began.
                                    snake[4] = 1
                                    found = true
                                    break
                                }
                            }
                            k += 2
                        }
                    }
                    if (!found) {
                        step++
                        continue
                    }
                    if (h1.f_2.l(snake) > 0) {
                        val endY = snake[3]
                        var startY = snake[1]
                        val yLength = endY - startY
                        val endX = snake[2]
                        var startX = snake[0]
                        val xLength = endX - startX
                        // Unequal lengths mean the snake includes one non-diagonal step. A forward
                        // snake skips it, so start (2,3) with end (4,6) records from (2,4); a
                        // backward snake keeps its start.
                        if (yLength != xLength) {
                            if (snake[4] != 0) {
                                diagonals.d(startX, startY, h1.f_2.l(snake))
                            } else if (yLength > xLength) {
                                startY++
                                diagonals.d(startX, startY, h1.f_2.l(snake))
                            } else {
                                startX++
                                diagonals.d(startX, startY, h1.f_2.l(snake))
                            }
                        } else {
                            diagonals.d(startX, startY, xLength)
                        }
                    }
                    // Splits the range around the middle snake. The part after the snake is pushed
                    // last, so it is searched next.
                    ranges.e(oldStart, snake[0], newStart, snake[1])
                    ranges.e(snake[2], oldEnd, snake[3], newEnd)
                    // Leaves the step loop so the next stacked range is popped.
                    break
                }
            }
        }
        // Diagonals are stored as triples (x, y, size).
        val count = diagonals.b
        if (count % 3 != 0) {
            q7.b_2.W("Array size not a multiple of 3")
        }
        if (count > 3) {
            diagonals.f(0, count - 3)
        }
        // The sentinel triple (oldSize, newSize, 0) makes the walk below handle the removals and
        // inserts after the last matching run.
        diagonals.d(oldSize, newSize, 0)
        var index = 0
        var oldIndex = 0
        var newIndex = 0
        while (index < diagonals.b) {
            val values = diagonals.a
            val x = values[index]
            var diagonalSize = values[index + 2]
            // Old elements up to x are removed and new elements up to y are
            // inserted. Then size matching elements are walked.
            val removeEnd = x
            val insertEnd = values[index + 1]
            index += 3
            val chain = differ.f
            // Removes old nodes up to x. The cursor differ.a stays on the node before the removed
            // child, because detachNode returns the parent.
            while (oldIndex < removeEnd) {
                val child = differ.a.f!!
                // A removed child with bit 2 in its kind owns a coordinator. Joining its outer
                // (g0) and inner (f0) neighbours drops it, and the nodes before it are re-pointed
                // to the inner one.
                if (child.c and 2 != 0) {
                    val coordinator = child.X_3!!
                    val wrappedBy = coordinator.g0
                    val wrapped = coordinator.f0!!
                    if (wrappedBy != null) {
                        wrappedBy.f0 = wrapped
                    }
                    wrapped.g0 = wrappedBy
                    onAttachNodes(chain, differ.a, wrapped)
                }
                differ.a = detachNode(child)
                oldIndex++
            }
            // Each insert goes right after the cursor and becomes the new cursor, so inserted
            // nodes keep element order.
            while (newIndex < insertEnd) {
                val position = differ.b + newIndex
                val parent = differ.a
                val element = differ.d.a[position] as I0.n_2
                val inserted = createNode(element, parent)
                differ.a = inserted
                // With shouldAttach, coordinators are wired at once. Otherwise Y_3 leaves the
                // finishing work to updateNodes.
                if (differ.e) {
                    val child = inserted.f!!
                    val childCoordinator = child.X_3!!
                    val layoutModifier = h1.f_2.g(differ.a)
                    if (layoutModifier != null) {
                        // The new coordinator is spliced between the child's coordinator and its
                        // former outer neighbour, and the nodes before it are pointed at it.
                        val coordinator: b0_2 = h1.z_2(chain.source as h1.E_2, layoutModifier)
                        differ.a.M0(coordinator)
                        onAttachNodes(chain, differ.a, coordinator)
                        coordinator.g0 = childCoordinator.g0
                        coordinator.f0 = childCoordinator
                        childCoordinator.g0 = coordinator
                    } else {
                        differ.a.M0(childCoordinator)
                    }
                    differ.a.D0()
                    differ.a.J0()
                    c0_2.a(differ.a)
                } else {
                    inserted.Y_3 = true
                }
                newIndex++
            }
            // A matching run moves the cursor forward and updates a node only when its old and new
            // elements are not equal.
            while (diagonalSize-- > 0) {
                val next = differ.a.f!!
                differ.a = next
                val previousElements = differ.c
                val start = differ.b
                val previous = previousElements.a[start + oldIndex] as I0.n_2
                val current = differ.d.a[start + newIndex] as I0.n_2
                if (previous != current) {
                    updateNode(previous, current, differ.a)
                }
                oldIndex++
                newIndex++
            }
        }
        // Recomputes each node's d from the tail's side back to the sentinel X_2.a. Kinds 1, 2, 4
        // from head to tail give d values 7, 6, 4.
        var aggregateNode = (converter as p0_2).e
        var aggregateKinds = 0
        while (aggregateNode != null && aggregateNode !== X_2.a) {
            aggregateKinds = aggregateKinds or aggregateNode.c
            aggregateNode.d = aggregateKinds
            aggregateNode = aggregateNode.e
        }
    }

    override fun toString(): String {
        when (storageLocks) {
            5 -> {
                val result = StringBuilder("[")
                // Prints nodes from mapper up to the tail, excluding the tail, for example
                // "[a,b]".
                var mod = mapper as I0.o_2?
                val tail = converter as p0_2
                if (mod !== tail) {
                    while (mod != null && mod !== tail) {
                        result.append(mod.toString())

                        if (mod.f === tail) {
                            result.append("]")
                            break
                        }
                        result.append(",")
                        mod = mod.f
                    }
                } else {
                    result.append("]")
                }
                return result.toString()
            }
            else -> return super.toString()
        }
    }

    fun rebuildChain() {
        // Walks from the node nearest the tail toward the head, building coordinators outward from
        // the inner coordinator: g0 points outward and f0 points inward.
        var current = (converter as p0_2).e
        var aggregateChild: b0_2 = cache as h1.t_2
        val layoutNode = source as h1.E_2
        while (current != null) {
            val layoutModifier = h1.f_2.g(current)
            // A node with a layout modifier gets its own h1.z_2, which is reused and retargeted if
            // it exists. A node without one shares the nearest inner coordinator.
            if (layoutModifier != null) {
                val delegate = current.X_3
                val wrapper: h1.z_2
                if (delegate != null) {
                    wrapper = delegate as h1.z_2
                    val head = wrapper.D0
                    wrapper.t1(layoutModifier)
                    // When the reused wrapper's D0 was another node, its w0 is invalidated after
                    // the retarget.
                    if (head !== current) {
                        wrapper.w0?.invalidate()
                    }
                } else {
                    wrapper = h1.z_2(layoutNode, layoutModifier)
                    current.M0(wrapper)
                }
                aggregateChild.g0 = wrapper
                wrapper.f0 = aggregateChild
                aggregateChild = wrapper
            } else {
                current.M0(aggregateChild)
            }
            current = current.e
        }
        val parent = layoutNode.t()
        // The outermost coordinator links to the parent node's inner coordinator, or to null at
        // the root, and is stored in functions.
        aggregateChild.g0 = if (parent != null) parent.o0.cache as h1.t_2 else null
        functions = aggregateChild
    }

    companion object {
        @JvmStatic
        fun onAttachNodes(
            store: AppDataStore,
            start: I0.o_2,
            coordinator: b0_2
        ) {
            // Points each node before start at coordinator, stopping at a node that has its own
            // coordinator (bit 2). On reaching the sentinel X_2.a, coordinator becomes the
            // outermost one and is linked to the parent's inner coordinator.
            var node = start.e
            while (node != null) {
                if (node === X_2.a) {
                    val parent = (store.source as h1.E_2).t()
                    coordinator.g0 =
                        if (parent != null) parent.o0.cache as h1.t_2 else null
                    store.functions = coordinator
                    break
                }
                if (node.c and 2 != 0) break
                node.M0(coordinator)
                node = node.e
            }
        }

        @JvmStatic
        fun createNode(element: I0.n_2, parent: I0.o_2): I0.o_2 {
            val node: I0.o_2
            if (element is T_2<*>) {
                node = element.j()
                node.c = c0_2.g(node)
            } else {
                val compatNode = h1.c_2()
                compatNode.c = c0_2.e(element)
                compatNode.e0 = element
                compatNode.g0 = HashSet<Any?>()
                node = compatNode
            }
            // An already attached node is reported through q7.b_2.W with the message.
            if (node.d0) {
                q7.b_2.W("A ModifierNodeElement cannot return an already attached node from create() ")
            }

            // Y_3 marks the new node so that updateNodes, or the attach path in updateFromDiff,
            // completes it.
            node.Y_3 = true
            val child = parent.f

            if (child != null) {
                child.e = node
                node.f = child
            }

            parent.f = node
            node.e = parent

            return node
        }

        @JvmStatic
        fun detachNode(node: I0.o_2): I0.o_2 {
            val attached = node.d0
            if (attached) {
                if (!attached) {
                    q7.b_2.W("autoInvalidateRemovedNode called on unattached node")
                }
                c0_2.b(node, -1, 2)
                node.K0()
                node.E0()
            }
            val child = node.f
            val parent = node.e
            if (child != null) {
                child.e = parent
                node.f = null
            }
            if (parent != null) {
                parent.f = child
                node.e = null
            }

            return parent!!
        }

        /**
         * Updates [node] from [previous] to [next], either through the element's own update
         * or by re-binding a compat node.
         */
        @JvmStatic
        fun updateNode(previous: I0.n_2, next: I0.n_2, node: I0.o_2) {
            // When both elements are T_2, the new element updates the node in place. An attached
            // node then goes to c0_2.d, and a detached one is flagged with Z for updateNodes.
            if (previous is T_2<*> && next is T_2<*>) {
                (next as T_2<I0.o_2>).n(node)
                if (node.d0) {
                    c0_2.d(node)
                } else {
                    node.Z = true
                }
            } else {
                // Otherwise the node must be a compat node. It is rebound to the new element, and
                // its kind is recomputed between the O0 and N0(false) calls made while it is
                // attached.
                if (node !is h1.c_2) {
                    throw IllegalStateException("Unknown Modifier.Node type")
                }
                if (node.d0) {
                    node.O0()
                }
                node.e0 = next
                node.c = c0_2.e(next)
                if (node.d0) {
                    node.N0(false)
                }
                if (node.d0) {
                    c0_2.d(node)
                } else {
                    node.Z = true
                }
            }
        }
    }
}
