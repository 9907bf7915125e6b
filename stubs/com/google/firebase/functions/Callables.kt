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
            val raffleId = need(data, "raffleId").toString()
            val prizeId = need(data, "rafflePrizeId").toString()
            val prize = (db.collection("raffles").document(raffleId).collection("raffles-prizes").document(prizeId).get()).now()
            if (!prize.exists()) throw FirebaseFunctionsException("Prize not found", FirebaseFunctionsException.Code.NOT_FOUND, null)
            (
                user().collection("user-raffles-prizes").document(prizeId).set(
                    mapOf("uuid" to prizeId, "raffleId" to raffleId, "rafflePrizeId" to prizeId, "unlocked" to FieldValue.serverTimestamp()),
                    SetOptions.merge(),
                )
            ).now()
            mapOf("success" to true)
        }
        "payback-getLoginUrl" -> mapOf(
            "paybackWebviewUrl" to AppApiServer.baseUrl() + "payback/login?user=" + uid(),
            "paybackWebviewHttpUser" to null,
            "paybackWebviewHttpPassword" to null,
        )
        "payback-loginWithPayback" -> {
            val code = need(data, "code").toString()
            (
                user().collection("user-auths").document("PAYBACK").set(
                    mapOf("authenticated" to true, "code" to code, "updated" to FieldValue.serverTimestamp()),
                    SetOptions.merge(),
                )
            ).now()
            mapOf("success" to true)
        }
        "payback-logout" -> {
            (user().collection("user-auths").document("PAYBACK").delete()).now()
            mapOf("success" to true)
        }
        "payback-refreshData" -> {
            (user().collection("user-wallets").document("PAYBACK").set(mapOf("updated" to FieldValue.serverTimestamp()), SetOptions.merge())).now()
            mapOf("success" to true)
        }
        "payback-updateEWE" -> {
            val shortName = need(data, "shortName").toString()
            (
                user().collection("user-auths").document("PAYBACK")
                    .set(mapOf("ewe" to mapOf(shortName to (arg(data, "status") == true))), SetOptions.merge())
            ).now()
            mapOf("success" to true)
        }
        "user-signOut" -> {
            need(data, "accessToken")
            (user().collection("user-auths").document("PENNY").delete()).now()
            null
        }
        else -> throw FirebaseFunctionsException("Function $name not found", FirebaseFunctionsException.Code.NOT_FOUND, null)
    }
}
