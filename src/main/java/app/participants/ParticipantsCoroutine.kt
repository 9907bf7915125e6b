/*
 * Implements several small three-argument suspend lambdas in one class, chosen by mode, each
 * combining two values into one result. Calling invoke builds a fresh instance with the same mode,
 * stores the two arguments in first and second, and runs invokeSuspend at once with the third
 * argument as completion. The bodies never suspend and ignore the result passed in, so each call
 * returns its combined value directly.
 */
package app.participants

import app.auth4.PrizeSummary
import app.catalog.model.Product
import app.employee.EmployeeCardState
import app.market.Market
import app.prize.PrizeTemplate
import app.prize.Raffle
import app.prize.RafflePrize
import app.prize2.ActivationState
import app.prize2.Prize
import app.prize3.PrizeDetails
import app.prize3.UiState
import app.shoppinglist.ShoppingListItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.collections.immutable.ImmutableList

class ParticipantsCoroutine(
    arity: Int,
    completion: Continuation<Any?>?,
    val mode: Int
) : SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Per-call inputs, set by invoke before invokeSuspend reads and casts them back by mode.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * Any mode other than 0 to 5 builds a mode-6 instance.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? = when (mode) {
        0 -> ParticipantsCoroutine(3, arg3 as Continuation<Any?>?, 0).apply {
            first = arg1 as ImmutableList<*>
            second = arg2 as Invite?
        }.invokeSuspend(Result.success(Unit))
        1 -> ParticipantsCoroutine(3, arg3 as Continuation<Any?>?, 1).apply {
            first = arg1 as String?
            second = arg2 as Boolean?
        }.invokeSuspend(Result.success(Unit))
        2 -> ParticipantsCoroutine(3, arg3 as Continuation<Any?>?, 2).apply {
            first = arg1 as ImmutableList<*>
            second = arg2 as ImmutableList<*>
        }.invokeSuspend(Result.success(Unit))
        3 -> ParticipantsCoroutine(3, arg3 as Continuation<Any?>?, 3).apply {
            first = arg1 as ImmutableList<*>
            second = arg2 as Market?
        }.invokeSuspend(Result.success(Unit))
        4 -> ParticipantsCoroutine(3, arg3 as Continuation<Any?>?, 4).apply {
            first = arg1 as Result<*>
            second = arg2 as List<*>
        }.invokeSuspend(Result.success(Unit))
        5 -> ParticipantsCoroutine(3, arg3 as Continuation<Any?>?, 5).apply {
            first = arg1 as u2.e_2
            second = arg2 as w2.b_2
        }.invokeSuspend(Result.success(Unit))
        else -> ParticipantsCoroutine(3, arg3 as Continuation<Any?>?, 6).apply {
            first = arg1 as ImmutableList<*>
            second = arg2 as RafflePrize?
        }.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(o: Result<Any?>): Any? = when (mode) {
        0 -> {
            val participants = first as ImmutableList<Participant>
            val invite = second as Invite?
            ParticipantsState(participants, invite)
        }
        // A null name yields an empty name with the second flag false; a null token flag counts as
        // false.
        1 -> {
            val name = first as String?
            val isTokenValid = second as Boolean?
            EmployeeCardState(name.orEmpty(), name != null, isTokenValid ?: false)
        }
        // Counts activated prizes against all stored ones; the image URL comes from the template's
        // top-right corner only when prizes exist and the looked-up raffle has a benefit code
        // template, so 2 of 5 activated with no raffle gives (2, 5, null).
        2 -> {
            val prizes = first as ImmutableList<*>
            val rafflesJson = second as ImmutableList<*>
            val currentRaffle = Jh.n_2.j1(rafflesJson) as Raffle?
            val benefitCodeTemplate = currentRaffle?.benefitCodeTemplate
            val prizesActivated = prizes.count { (it as Prize).activationState == ActivationState.Activated }
            val prizesStored = prizes.size
            val imageUrl = if (prizes.isNotEmpty()
                && benefitCodeTemplate != null
            ) {
                benefitCodeTemplate.topRightCorner?.url
            } else {
                null
            }
            PrizeSummary(prizesActivated, prizesStored, imageUrl)
        }
        3 -> {
            val prizesJson = first as ImmutableList<*>
            val rafflesJson = second as Market?
            prizesJson to rafflesJson
        }
        // A failed product result yields null; otherwise the first item whose productId equals the
        // product id, and if the product is null that matches an item with a null productId.
        4 -> {
            val result = first as Result<*>
            val items = second as List<*>
            if (result.isFailure) {
                null
            } else {
                val product = result.getOrNull() as Product?
                items.firstOrNull { (it as ShoppingListItem).productId == product?.id }
            }
        }
        5 -> {
            val view = first as u2.e_2
            val current = second as w2.b_2
            // Existing keys are compared through their a field, so entries already stored are
            // never overwritten.
            val existingKeys = current.a().keys.map { key -> key.a }
            // When view.b is null every key passes the first filter; otherwise only keys it
            // contains, so with b = {x} and stored x and y only x is considered.
            val all = view.a.all
            // Copies the stored values that are not yet present, turning sets into read-only copies.
            val migrated = all
                .filter { (key, _) -> view.b?.contains(key) ?: true }
                .mapValues { (_, value) -> if (value is Set<*>) Jh.n_2.M1(value) else value }
                .filter { (key, _) -> !existingKeys.contains(key) }
            val mutable = current.g()
            for ((key, value) in migrated) {
                // Each value is written with a key built for its type; values of any other type
                // are skipped.
                when (value) {
                    is Boolean -> mutable.f(w2.g_2.d(key), value)
                    is Float -> mutable.f(w2.e_2(key), value)
                    is Int -> mutable.f(w2.g_2.e(key), value)
                    is Long -> mutable.f(w2.g_2.f(key), value)
                    is String -> mutable.f(w2.g_2.g(key), value)
                    is Set<*> -> mutable.f(w2.e_2(key), value as Set<String>)
                }
            }
            mutable.h()
        }
        else -> {
            // Finds the raffle whose uuid matches the prize's raffleId; a missing raffle or prize
            // gives an error state, while an unmatched template only leaves the description null.
            val prizesJson = first as ImmutableList<*>
            val rafflePrize = second as RafflePrize?
            val raffle = prizesJson.firstOrNull {
                (it as Raffle).uuid == rafflePrize?.raffleId
            } as Raffle?
            if (raffle != null && rafflePrize != null) {
                val prizeTemplate = raffle.prizeTemplates.firstOrNull {
                    (it as PrizeTemplate).uuid == rafflePrize.templateId
                } as PrizeTemplate?
                val description = prizeTemplate?.trademarkDescription

                UiState(
                    false,
                    PrizeDetails(
                        rafflePrize,
                        description,
                        raffle.style,
                        raffle.prizeDetailTemplate
                    )
                )
            } else {
                UiState(isError = true)
            }
        }
    }
}
