/*
 * Builds the Code tab's state from live Firestore documents and the preferences store, and turns
 * the tab's actions into preference writes and a callable function. One combined flow yields the
 * code, payload and toggles. A second yields the running raffle, its won prizes and today's
 * tickets. uiState merges the two and reports loading until both have emitted. Toggle writes come
 * back through the observed preferences, and prize ids being activated sit in a shared set that
 * the prize mapping reads.
 */
package app.raffle4

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prize2.ActivationState
import app.prize2.Prize
import benefit.store.dataStore
import benefit.store.employeeCardToggledKey
import benefit.store.paybackToggledKey
import benefit.store.roundUpToggledKey
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.logging.CrashLogger
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** What the Code tab's actions reach: the three toggles and the activation of a won prize. */
interface PaybackScreen {
    fun onRoundUpToggled(checked: Boolean)
    fun onPaybackToggled(checked: Boolean)
    fun onEmployeeCardToggled(checked: Boolean)
    fun onActivatePrizeClicked(prizeId: String)
}

/**
 * isAvailable says whether the backing account document exists; isChecked is what the switch
 * shows, which the view model may force off.
 */
data class ToggleState(val isAvailable: Boolean = false, val isChecked: Boolean = false)

data class RaffleInfo(val uuid: String? = null, val title: String = "", val prizes: ImmutableList<Prize> = persistentListOf())

enum class CodeState { Loading, Ready }

/** The Code tab: [payload] is what the barcode/QR code carries, [codeText] the number shown under it. */
data class UiState(
    val raffle: RaffleInfo = RaffleInfo(),
    val ticketCount: Int? = null,
    val isLoading: Boolean = true,
    val codeState: CodeState = CodeState.Loading,
    val codeText: String = "",
    val payload: String = "",
    val roundUp: ToggleState = ToggleState(),
    val payback: ToggleState = ToggleState(),
    val employeeCard: ToggleState = ToggleState(),
)

/**
 * The Code tab: the customer code of the loyalty account (with the PAYBACK card when its toggle is
 * on), the toggles kept in the "BENEFIT" store, the raffle's tickets left today and the prizes won
 * in it; activating a prize goes through the "raffle-activatePrize" function.
 */
class RaffleViewModel(
    private val context: Context,
    private val firestore: FirebaseFirestore,
    private val auth: FirebaseAuth,
    private val functions: FirebaseFunctions,
) : ViewModel(), PaybackScreen {

    /**
     * Prize ids whose activation call is still running; toPrize shows them as Activating whatever
     * their stored state, and the raffle flow re-emits whenever this set changes.
     */
    private val activating = MutableStateFlow<Set<String>>(emptySet())
    /**
     * A getter, so auth.uid is read anew on each access, including in every raffle emission's
     * plays lookup.
     */
    private val user get() = firestore.collection("users").document(auth.uid ?: "")

    /**
     * combine emits nothing until each of the four sources has emitted once, then rebuilds the
     * whole account part on any change; codeState becomes Ready only here.
     */
    private val accounts = combine(
        firestore.document("users_loyalty/${auth.uid}/user-loyalty/PENNY").snapshots(),
        user.collection("user-auths").document("PAYBACK").snapshots(),
        user.collection("user-wallets").document("PAYBACK").snapshots(),
        context.dataStore.data,
    ) { loyalty, paybackAuth, wallet, prefs ->
        val loyaltyId = loyalty.getString("loyaltyId") ?: FALLBACK_ID
        // The card toggle is usable only when its auth document exists, and shown on only if the
        // stored flag is true and that document exists, so a stored true without the document
        // reads as off.
        val payback = ToggleState(paybackAuth.exists(), prefs[paybackToggledKey] == true && paybackAuth.exists())
        // Both toggles depend on the loyalty document existing; an absent preference counts as off
        // because only true passes the comparison.
        val roundUp = ToggleState(loyalty.exists(), prefs[roundUpToggledKey] == true)
        val employeeCard = ToggleState(loyalty.exists(), prefs[employeeCardToggledKey] == true)
        // Payload: the fixed prefix, the customer id, then the PAYBACK card while its toggle is on.
        val payload = buildString {
            append("REWEDTP#").append(loyaltyId)
            // The card number is appended only while the card toggle is checked and the wallet has
            // an eanNumber: with loyalty id 123 and number 456 the payload ends in 123#456,
            // otherwise it ends after 123.
            wallet.getString("eanNumber")?.takeIf { payback.isChecked }?.let { append("#").append(it) }
        }
        UiState(codeState = CodeState.Ready, codeText = loyaltyId, payload = payload, roundUp = roundUp, payback = payback, employeeCard = employeeCard)
    }

    /**
     * Re-runs on any change to the raffles, the user's prizes or the activating set, so a click on
     * activate re-maps the prizes at once.
     */
    private val raffles = combine(
        firestore.collection("raffles").snapshots(),
        user.collection("user-raffles-prizes").snapshots(),
        activating,
    ) { raffles, prizes, pending ->
        val raffle = raffles.documents.firstOrNull { it.isRunning() }
        // Keeps only prizes of that raffle whose state is unlocked or activated, so prizes in
        // other states never reach the tab.
        val won = prizes.documents
            .filter { it.getString("raffleId") == raffle?.id && it.getString("state") in setOf("unlocked", "activated") }
            .map { it.toPrize(pending) }
        // The plays document id joins the raffle id and today's ISO date. It is read once per
        // emission rather than observed, so plays made meanwhile show only when a source emits
        // again. With limit 3 and 1 played, 2 remain; with 5 played the negative difference is
        // clamped to 0. A missing limit counts as 1.
        val tickets = raffle?.let { r ->
            val played = user.collection("user-raffles-plays").document("${r.id}-${LocalDate.now()}").get().await().getLong("count") ?: 0
            ((r.getLong("dailyPlayLimit") ?: 1) - played).toInt().coerceAtLeast(0)
        }
        RaffleInfo(raffle?.id, raffle?.getString("title") ?: "", won.toImmutableList()) to tickets
    }

    /**
     * Keeps the account part and adds the raffle and tickets to it. Upstream stays subscribed for
     * 5 s after the last collector leaves, and collectors first see the default UiState.
     */
    val uiState: StateFlow<UiState> = combine(accounts, raffles) { account, (raffle, tickets) ->
        account.copy(raffle = raffle, ticketCount = tickets, isLoading = false)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())

    /**
     * Each toggle only writes its preference; the new value reaches uiState when the store's data
     * flow emits, not at once.
     */
    override fun onRoundUpToggled(checked: Boolean) = store { it[roundUpToggledKey] = checked }

    override fun onPaybackToggled(checked: Boolean) = store { it[paybackToggledKey] = checked }

    override fun onEmployeeCardToggled(checked: Boolean) = store { it[employeeCardToggledKey] = checked }

    override fun onActivatePrizeClicked(prizeId: String) {
        // Without a running raffle the click is ignored.
        val raffleId = uiState.value.raffle.uuid ?: return
        // The id is marked before the launch, so the prize shows Activating for as long as the
        // call runs.
        activating.update { it + prizeId }
        viewModelScope.launch {
            try {
                functions.getHttpsCallable("raffle-activatePrize").call(mapOf("raffleId" to raffleId, "rafflePrizeId" to prizeId)).await()
            } catch (e: Exception) {
                // Failures are only logged; the prize falls back to its stored state once its id
                // leaves the set.
                CrashLogger.logError("Could not activate prize", e)
            } finally {
                // finally clears the mark on success, failure and cancellation alike; Activated
                // then comes only from the prize document's state field.
                activating.update { it - prizeId }
            }
        }
    }

    private fun store(change: (androidx.datastore.preferences.core.MutablePreferences) -> Unit) {
        // The edit is launched and not awaited, so the caller returns before the write completes.
        viewModelScope.launch { context.dataStore.edit { change(it) } }
    }

    private fun DocumentSnapshot.isRunning(): Boolean {
        // Both bounds are inclusive and a missing bound leaves that side open, so a raffle with
        // neither date always counts as running.
        val now = Timestamp.now()
        val from = get("validFrom") as? Timestamp
        val until = get("validUntil") as? Timestamp
        return (from == null || from <= now) && (until == null || until >= now)
    }

    private fun DocumentSnapshot.toPrize(pending: Set<String>): Prize {
        // The expiry is the local date in the device's time zone. expiresIn counts whole days from
        // today: 3 when it ends three days from now, negative once past, 0 without a date. isValid
        // stays true through the last day itself.
        val until = (get("validUntil") as? Timestamp)?.toDate()?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
        val images = get("images") as? List<*>
        return Prize(
            uuid = id,
            raffleId = getString("raffleId") ?: "",
            templateId = getString("templateId") ?: "",
            code = getString("code") ?: "",
            title = getString("title") ?: "",
            subtitle = getString("subtitle") ?: "",
            image = (images?.firstOrNull() as? Map<*, *>)?.get("url") as? String ?: "",
            expiresIn = until?.let { ChronoUnit.DAYS.between(LocalDate.now(), it).toInt() } ?: 0,
            isValid = until == null || !until.isBefore(LocalDate.now()),
            updated = (get("updated") as? Timestamp)?.toDate()?.toInstant() ?: java.time.Instant.EPOCH,
            activationState = when {
                // An activation in flight outranks the stored state; only "activated" maps to
                // Activated, so "unlocked" shows as NotActivated.
                id in pending -> ActivationState.Activating
                getString("state") == "activated" -> ActivationState.Activated
                else -> ActivationState.NotActivated
            },
        )
    }

    /**
     * Holds the id that is shown and encoded when the loyalty document has no loyaltyId.
     */
    private companion object {
        /** The loyalty repository's fallback when no id can be had. */
        const val FALLBACK_ID = "0000000000000"
    }
}
