/*
 * Declares a preferences DataStore named BENEFIT on Context and the boolean keys kept in it. The
 * keys cover feature toggles and one-time flags for onboarding, a coach mark and a raffle guide.
 */
package benefit.store

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Only one DataStore may be active per file in a process, so all access should go through this
 * property.
 */
val Context.dataStore by preferencesDataStore("BENEFIT")
val roundUpToggledKey = booleanPreferencesKey("KEY_ROUND_UP_TOGGLED")
val paybackToggledKey = booleanPreferencesKey("KEY_PAYBACK_TOGGLED")
val employeeCardToggledKey = booleanPreferencesKey("KEY_EMPLOYEE_CARD_TOGGLED")
val showOnboardingKey = booleanPreferencesKey("KEY_SHOW_ONBOARDING")
val showPaybackVoucherCoachMarkKey = booleanPreferencesKey("KEY_SHOW_PAYBACK_VOUCHER_COACH_MARK")
val showRaffleRedeemGuideKey = booleanPreferencesKey("KEY_SHOW_RAFFLE_REDEEM_GUIDE")
