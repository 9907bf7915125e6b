/*
 * Combines two stores. Offer alerts, the tutorial step and the seen coach marks live in the
 * user_session SharedPreferences, each mirrored in a MutableStateFlow that is read once at
 * construction and set on every write, so observers see a change at once while the disk write runs
 * in the background. The start count, the debug flag, the view count and the entitlement come from
 * DataStore flows. update() refreshes the entitlement through a Firebase callable. Writes to the
 * mirrored values must go through this class, or the flows drift from the file.
 */
package config

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.coach.CoachStep
import app.coach.ListType
import app.coach.Step
import app.home.screen.TutorialState
import app.settings.AppPreferences
import app.settings.SettingsStore
import app.settings.dataStore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/** The user's settings kept on the device: whether offer alerts may be pushed, the app's settings ([AppPreferences]). */
class UserSession(context: Context) {
    private val prefs = context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
    /**
     * Read from disk only once; later changes reach this flow only through refresh.
     */
    private val offerAlerts = MutableStateFlow(prefs.getBoolean(KEY_OFFER_ALERTS, false))

    /** Whether the user agreed to offer-alert pushes. */
    val consents: StateFlow<Boolean> get() = offerAlerts

    /**
     * apply() writes asynchronously, so the flow is set directly instead of waiting for the file.
     */
    fun refresh(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_OFFER_ALERTS, enabled).apply()
        offerAlerts.value = enabled
    }

    /** Where the settings are kept: the app's settings file. */
    val storage = SettingsStore(context.applicationContext)

    private val data get() = AppPreferences.getDataStore3(storage.context).data

    /** Emits once the stored settings have been read. */
    val isReady: Flow<Boolean> = data.map { true }

    /** Starts of the app so far; null before the first. */
    val appStartCount: Flow<Int?> = data.map { it[AppPreferences.appStartCountKey] }

    val leakCanaryEnabled: Flow<Boolean> = data.map { it[AppPreferences.leakCanaryEnabledKey] ?: false }

    private companion object {
        const val KEY_OFFER_ALERTS = "offer_alert_push"
    }

    // The shopping-list tutorial: a new user starts at the add step; an empty stored step has ended it.
    val context: Context = context
    /**
     * A missing key gives Adding, and a stored empty string gives null, meaning the tutorial has
     * ended. A stored name that Step lacks makes valueOf throw during construction.
     */
    private val tutorialStep = MutableStateFlow(prefs.getString("tutorial_step", Step.Adding.name)?.takeIf { it.isNotEmpty() }?.let(Step::valueOf))

    fun getTutorialState(): Flow<TutorialState> = tutorialStep.map { TutorialState(it) }

    /**
     * A null step is stored as an empty string, which the read above turns back into null.
     */
    fun saveTutorialStep(step: Step?) {
        prefs.edit().putString("tutorial_step", step?.name.orEmpty()).apply()
        tutorialStep.value = step
    }

    /** The coach steps of the shopping list: the tutorial's current step is the one shown. */
    fun observeCoachMarks(): Flow<List<CoachStep>> =
        tutorialStep.map { current -> Step.entries.map { CoachStep(it, ListType.ShoppingList, it == current) } }

    // Coach marks shown until seen once (the brochure item sheet's): the screens whose mark was seen.
    private val seenCoachMarks = MutableStateFlow(prefs.getStringSet("coach_marks_seen", emptySet())!!.toSet())

    /** Whether the coach mark of [listType]'s screen is still due. */
    fun observe(listType: ListType): Flow<Boolean> = seenCoachMarks.map { listType.name !in it }

    /**
     * Adding a name that is already present gives an equal set, so observe() emits nothing new,
     * although the file is still rewritten.
     */
    fun consume(listType: ListType) {
        seenCoachMarks.value += listType.name
        // Writes the fresh set built by +, not the set that getStringSet returned.
        prefs.edit().putStringSet("coach_marks_seen", seenCoachMarks.value).apply()
    }

    /** How often the shopping-list tab was opened, as IncrementCountLambda counts it in the settings file. */
    val shoppingListViewCount: Flow<Int> =
        AppPreferences.getDataStore3(context).data.map { it[AppPreferences.shoppingListViewCountKey] ?: 0 }

    /** Whether the last entitlement sync found the user entitled (a live PAYBACK login). */
    val isEntitled: Flow<Boolean> = storage.context.dataStore.data.map { it[AppPreferences.entitledKey] ?: false }

    /** When the entitlements were last synced, in epoch seconds (0 before the first sync). */
    val lastSync: Flow<Long> = storage.context.dataStore.data.map { it[AppPreferences.lastSyncKey] ?: 0L }

    /** Syncs the entitlement with PAYBACK (payback-refreshData); unless [force]d, a user known to be entitled is not asked again. */
    suspend fun update(force: Boolean) {
        // A user stored as not entitled is always asked again; first() reads the flag as currently
        // stored.
        if (!force && isEntitled.first()) return
        // Only whether the call succeeded matters, and its result is not read: any thrown failure
        // is stored as not entitled.
        val entitled = runCatching { FirebaseFunctions.getInstance().getHttpsCallable("payback-refreshData").call().await() }.isSuccess
        storage.context.dataStore.edit { it[AppPreferences.entitledKey] = entitled }
    }
}
