// Stand-in for the app's Cloud Functions backend (not served here): each callable the app names,
// answered from the Firestore stand-in's data for the signed-in user; writes go to the same store.
package com.google.firebase.functions

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import backend.AppApiServer
import com.google.android.gms.tasks.Task

object Callables {
    private val db get() = FirebaseFirestore.getInstance()

    /** The stand-in's tasks are complete when returned; this takes their result or throws their error. */
    private fun <T> Task<T>.now(): T = if (isSuccessful) result else throw exception!!

    private fun uid(): String = FirebaseAuth.getInstance().uid
        ?: throw FirebaseFunctionsException("The function must be called while authenticated.", FirebaseFunctionsException.Code.UNAUTHENTICATED, null)

    private fun arg(data: Any?, key: String): Any? = (data as? Map<*, *>)?.get(key)

    private fun need(data: Any?, key: String): Any = arg(data, key)
        ?: throw FirebaseFunctionsException("Missing argument \"$key\"", FirebaseFunctionsException.Code.INVALID_ARGUMENT, null)

    private fun user() = db.collection("users").document(uid())

    /** A stable id kept on the user document under [field], made on first use. */
    private fun userId(field: String, prefix: String): String {
        val doc = (user().get()).now()
        (doc.getString(field))?.let { return it }
        val id = prefix + uid().takeLast(8).uppercase()
        (user().set(mapOf(field to id), SetOptions.merge())).now()
        return id
    }

    private val random = java.util.Random()

    private val defaults = mapOf("description" to "", "prizeTemplates" to emptyList<Any>(), "faqItemTemplates" to emptyList<Any>(),
        "termsOfParticipationUrl" to "", "privacyPolicyUrl" to "", "logo" to mapOf("url" to ""), "campaignBackground" to mapOf("url" to ""))

    private fun raffle(raffleId: String): Map<String, Any?> = db.collection("raffles").document(raffleId).get().now().data
        ?: throw FirebaseFunctionsException("Raffle not found", FirebaseFunctionsException.Code.NOT_FOUND, null)

    /** While the raffle runs, and the user played fewer times today than its daily limit. */
    private fun eligible(raffleId: String, raffle: Map<String, Any?>): Boolean {
        val now = com.google.firebase.Timestamp.now()
        val from = raffle["validFrom"] as? com.google.firebase.Timestamp
        val until = raffle["validUntil"] as? com.google.firebase.Timestamp
        if (from != null && now < from || until != null && now > until) return false
        val played = user().collection("user-raffles-plays").document("$raffleId-${java.time.LocalDate.now()}").get().now().getLong("count") ?: 0
        return played < ((raffle["dailyPlayLimit"] as? Number)?.toLong() ?: 1)
    }

    private fun wonTemplate(prize: Map<String, Any?>): Map<String, Any?> = mapOf(
        "uuid" to prize["uuid"], "title" to prize["title"], "subtitle" to prize["subtitle"], "description" to prize["description"],
        "images" to (prize["images"] ?: emptyList<Any>()), "templateId" to prize["templateId"],
    )

    /** Callables answer JSON: timestamps travel as ISO-8601 text. */
    private fun json(v: Any?): Any? = when (v) {
        is com.google.firebase.Timestamp -> v.toInstant().toString()
        is Map<*, *> -> v.entries.associate { (k, x) -> k.toString() to json(x) }
        is List<*> -> v.map { json(it) }
        else -> v
    }

    fun call(name: String, data: Any?): Any? = when (name) {
        "couponsAppIdentifier" -> mapOf("data" to mapOf("appIdentifier" to userId("appIdentifier", "APP-")))
        "couponsLoyaltyIdentifier" -> {
            need(data, "appIdentifier")
            mapOf("data" to mapOf("loyaltyId" to userId("loyaltyId", "LOY-")))
        }
        "loyalty-refresh" -> {
            (user().set(mapOf("loyaltyRefreshedAt" to FieldValue.serverTimestamp()), SetOptions.merge())).now()
            mapOf("success" to true)
        }
        "raffle-unlockPrize" -> {
            // Unlocks the user's prize of this raffle; a prize that is not the user's, or of another raffle, is not found.
            val raffleId = need(data, "raffleId").toString()
            val prizeId = need(data, "rafflePrizeId").toString()
            val prize = user().collection("user-raffles-prizes").document(prizeId)
            val doc = prize.get().now()
            if (!doc.exists() || doc.getString("raffleId") != raffleId) {
                throw FirebaseFunctionsException("Prize not found", FirebaseFunctionsException.Code.NOT_FOUND, null)
            }
            if (doc.getString("state") == "activated") {
                throw FirebaseFunctionsException("Prize already redeemed", FirebaseFunctionsException.Code.FAILED_PRECONDITION, null)
            }
            prize.update(mapOf("state" to "unlocked", "updated" to FieldValue.serverTimestamp())).now()
            mapOf("success" to true)
        }
        "raffle-prepare" -> {
            val raffleId = need(data, "raffleId").toString()
            val raffle = raffle(raffleId)
            val client = listOf(
                "uuid", "title", "description", "logo", "campaignBackground", "prizeTemplates",
                "termsOfParticipationUrl", "privacyPolicyUrl", "faqItemTemplates",
            ).associateWith { raffle[it] ?: defaults[it] }
            val pending = user().collection("user-raffles-prizes").whereEqualTo("raffleId", raffleId)
                .whereEqualTo("state", "reserved").get().now().documents.firstOrNull()
            mapOf("raffleClient" to client, "wonPrizeTemplate" to pending?.let { wonTemplate(it.data!!) })
        }
        "raffle-isUserEligible" -> {
            val raffleId = need(data, "raffleId").toString()
            mapOf("isEligible" to eligible(raffleId, raffle(raffleId)))
        }
        "raffle-play" -> {
            // One play per day up to dailyPlayLimit; a win (chance winRate %) reserves a prize
            // from the raffle's templates for the user, a loss answers no data.
            val raffleId = need(data, "raffleId").toString()
            val raffle = raffle(raffleId)
            if (!eligible(raffleId, raffle)) {
                throw FirebaseFunctionsException("Not eligible to play", FirebaseFunctionsException.Code.FAILED_PRECONDITION, null)
            }
            val plays = user().collection("user-raffles-plays").document("$raffleId-${java.time.LocalDate.now()}")
            plays.set(mapOf("raffleId" to raffleId, "count" to FieldValue.increment(1)), SetOptions.merge()).now()
            val templates = raffle["prizeTemplates"] as? List<*> ?: emptyList<Any?>()
            val winRate = (raffle["winRate"] as? Number)?.toInt() ?: 0
            if (templates.isEmpty() || random.nextInt(100) >= winRate) {
                null
            } else {
                val template = templates[random.nextInt(templates.size)] as Map<*, *>
                val prize = user().collection("user-raffles-prizes").document()
                val fields = mapOf(
                    "uuid" to prize.id, "code" to "RW-" + (10000 + random.nextInt(90000)), "title" to template["title"],
                    "subtitle" to template["subtitle"], "description" to template["description"], "images" to (template["images"] ?: emptyList<Any>()),
                    "state" to "reserved", "validFrom" to com.google.firebase.Timestamp.now(), "validUntil" to raffle["validUntil"],
                    "updated" to com.google.firebase.Timestamp.now(), "iteration" to 1, "raffleId" to raffleId, "userId" to uid(),
                    "templateId" to template["uuid"],
                )
                prize.set(fields).now()
                wonTemplate(fields)
            }
        }
        "raffle-activatePrize" -> {
            val raffleId = need(data, "raffleId").toString()
            val prize = user().collection("user-raffles-prizes").document(need(data, "rafflePrizeId").toString())
            val doc = prize.get().now()
            if (!doc.exists() || doc.getString("raffleId") != raffleId) {
                throw FirebaseFunctionsException("Prize not found", FirebaseFunctionsException.Code.NOT_FOUND, null)
            }
            prize.update(mapOf("state" to "activated", "updated" to FieldValue.serverTimestamp())).now()
            json(prize.get().now().data!!)
        }
        "user-signUp" -> {
            need(data, "accessToken")
            mapOf("reweId" to null, "customerId" to userId("customerId", "CUS-"))
        }
        "payback-getLoginUrl" -> mapOf(
            "paybackWebviewUrl" to AppApiServer.baseUrl() + "payback/login?user=" + uid(),
            "paybackWebviewHttpUser" to null,
            "paybackWebviewHttpPassword" to null,
        )
        "payback-loginWithPayback" -> {
            val code = need(data, "code").toString()
            user().collection("user-auths").document("PAYBACK").set(mapOf("sessionToken" to "pb-session-$code")).now()
            mapOf("success" to true)
        }
        "payback-logout" -> {
            user().collection("user-auths").document("PAYBACK").delete().now()
            mapOf("success" to true)
        }
        "payback-refreshData" -> {
            if (!user().collection("user-auths").document("PAYBACK").get().now().exists()) {
                throw FirebaseFunctionsException("Not logged in to PAYBACK", FirebaseFunctionsException.Code.FAILED_PRECONDITION, null)
            }
            user().collection("user-wallets").document("PAYBACK").set(mapOf("updated" to FieldValue.serverTimestamp()), SetOptions.merge()).now()
            mapOf("success" to true)
        }
        "payback-updateEWE" -> {
            // Grants or withdraws one entitlement (EWE) consent of the PAYBACK wallet.
            val shortName = need(data, "shortName").toString()
            val granted = arg(data, "status") == true
            val wallet = user().collection("user-wallets").document("PAYBACK")
            db.runTransaction { t ->
                val templates = t.get(wallet).get("entitlementConsentTemplate") as? List<*>
                    ?: throw FirebaseFunctionsException("No PAYBACK wallet", FirebaseFunctionsException.Code.FAILED_PRECONDITION, null)
                if (templates.none { (it as? Map<*, *>)?.get("shortName") == shortName }) {
                    throw FirebaseFunctionsException("Unknown entitlement $shortName", FirebaseFunctionsException.Code.INVALID_ARGUMENT, null)
                }
                val updated = templates.map { e ->
                    val m = e as Map<*, *>
                    if (m["shortName"] == shortName) m + ("granted" to granted) else m
                }
                t.update(wallet, "entitlementConsentTemplate", updated)
            }.now()
            mapOf("success" to true)
        }
        "user-signOut" -> {
            // Ends the account session on the backend: the user's PENNY login is dropped.
            need(data, "accessToken")
            user().collection("user-auths").document("PENNY").delete().now()
            null
        }
        else -> throw FirebaseFunctionsException("Function $name not found", FirebaseFunctionsException.Code.NOT_FOUND, null)
    }
}
