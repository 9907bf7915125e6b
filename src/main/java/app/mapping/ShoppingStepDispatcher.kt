/*
 * Adapts each value from an upstream flow into the shape a downstream collector needs, by wrapping
 * that collector and picking one branch per emit from the fixed variant number. Each branch casts
 * the incoming value to the type it expects, transforms it and forwards at most one result, so
 * some branches act as filters that drop values instead of forwarding them. A value of the wrong
 * type for the chosen branch makes the unchecked cast fail and the emit throw. The only state is
 * the two constructor fields, which never change.
 */
package app.mapping

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import app.account.AccountDetails
import app.auth.ui.ShoppingListIdentifier
import app.auth.ui.ShoppingListSnapshot
import app.brochure.Brochure
import app.coach.CoachHost
import app.coupon.Coupon
import app.coupon.CouponState
import app.coupon.filter.isRedeemable
import app.giftcard.GiftcardUiState
import app.giftcard.PaymentMethodType
import app.grocery.DefaultSuggestionState
import app.grocery.SuggestionData
import app.grocery.SuggestionItem
import app.preferences.PreferenceKeys
import app.profile.AccountSummary
import app.raffle2.BenefitsKind
import app.reward.Reward
import app.reward.RewardStatus
import app.settings.ItemSheet
import app.settings.Settings
import app.shoppinglist.ShoppingListItemQuantityTypeTemplate
import app.shoppinglist.ShoppingListProductSuggestionCategory
import coil3.size.Dimension
import coil3.size.Size as CoilSize
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import java.time.Instant
import kotlin.math.roundToInt

/**
 * Transforms each emitted value according to [variant] and forwards the result to [collector].
 */
class ShoppingStepDispatcher(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val variant: Int
) : FlowCollector<Any?> {

    /**
     * Every variant from 0 to 28 has its own branch, and any other number, including negatives,
     * falls through to the final else branch that builds an account summary.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val entries = value as List<Any?>
                // sortedWith builds a new stable-sorted list, so the incoming list is left
                // untouched and entries that compare equal keep their original order.
                val sorted = entries.sortedWith(EntryComparator(0) as Comparator<Any?>).toImmutableList()
                collector.emit(sorted)
            }
            1 -> {
                val state = value as CoachHost
                // A host with no pages is dropped rather than forwarded, so downstream only ever
                // receives hosts that have something to show.
                if (state.pages.isNotEmpty()) {
                    collector.emit(value)
                }
            }
            2 -> {
                val brochures = value as ImmutableList<Brochure>
                // An empty list forwards null instead of skipping the emit.
                val uuid = brochures.firstOrNull()?.uuid
                collector.emit(uuid)
            }
            3 -> {
                val optionItems = value as List<Settings>
                val setting = optionItems.firstOrNull { it.uuid == ItemSheet.BrochureShoppingListAdd }
                // A missing setting counts as disabled.
                val enabled = setting?.enabled ?: false
                collector.emit(enabled)
            }
            4 -> {
                // The incoming value is ignored, so every upstream emission turns into the same
                // constant.
                collector.emit(BenefitsKind.Benefits)
            }
            5 -> {
                val data = value as Map<*, *>
                // The safe cast yields null when the key is absent or holds another type, and that
                // null is still forwarded.
                val identifier = data["shoppinglist"] as? ShoppingListIdentifier
                collector.emit(identifier)
            }
            6 -> {
                val pairs = value as List<Pair<ShoppingListItemQuantityTypeTemplate, List<*>>>
                // associate keeps the last pair for a repeated template, so later duplicates
                // overwrite earlier ones.
                val result = pairs.associate { it }
                collector.emit(result)
            }
            7 -> {
                // Works as a type filter: null and values of any other type are dropped.
                if (value is PaymentMethodType) {
                    collector.emit(value)
                }
            }
            8 -> {
                val item = value as GiftcardUiState
                collector.emit(item.marketState)
            }
            9 -> {
                // Converts a Compose size into an image request size; too small sizes are skipped.
                val size = value as Size
                val coilSize = if (size.isUnspecified) {
                    CoilSize.ORIGINAL
                } else if (size.width >= 0.5f && size.height >= 0.5f) {
                    val width = if (size.width.isFinite()) Dimension(size.width.roundToInt()) else Dimension.Undefined
                    val height = if (size.height.isFinite()) Dimension(size.height.roundToInt()) else Dimension.Undefined
                    CoilSize(width, height)
                } else {
                    null
                }
                if (coilSize != null) {
                    collector.emit(coilSize)
                }
            }
            10 -> {
                // Converts layout constraints into an image request size; zero constraints are skipped.
                val constraints = value as Constraints
                // Constraints with a zero maximum width or height are skipped; an unbounded width
                // with a maxHeight of 300 gives Undefined x 300.
                val coilSize = if (!constraints.isZero) {
                    val width = if (constraints.hasBoundedWidth) Dimension(constraints.maxWidth) else Dimension.Undefined
                    val height = if (constraints.hasBoundedHeight) Dimension(constraints.maxHeight) else Dimension.Undefined
                    CoilSize(width, height)
                } else {
                    null
                }
                if (coilSize != null) {
                    collector.emit(coilSize)
                }
            }
            11 -> {
                val brochures = value as List<Brochure>
                // The clock is read at emit time for each brochure, and isAfter is strict, so a
                // brochure expiring at exactly now is removed.
                val result = brochures.filter { it.validUntil.isAfter(Instant.now()) }
                collector.emit(result)
            }
            12 -> {
                val items = value as List<Any?>
                collector.emit(items.toImmutableList())
            }
            13 -> {
                val preferences = value as Preferences
                // A key that is not stored forwards null.
                collector.emit(preferences[PreferenceKeys.first])
            }
            14 -> {
                val preferences = value as Preferences
                collector.emit(preferences[PreferenceKeys.second])
            }
            15 -> {
                val preferences = value as Preferences
                collector.emit(preferences[PreferenceKeys.third])
            }
            16 -> {
                val preferences = value as Preferences
                collector.emit(preferences[PreferenceKeys.fourth])
            }
            17 -> {
                val preferences = value as Preferences
                collector.emit(preferences[PreferenceKeys.fifth])
            }
            18 -> {
                val preferences = value as Preferences
                collector.emit(preferences[PreferenceKeys.sixth])
            }
            19 -> {
                val categories = value as List<ShoppingListProductSuggestionCategory>
                // Each category is wrapped with false as its first argument, and the category
                // order is kept.
                val items = categories.map { SuggestionItem(false, it) }.toImmutableList()
                collector.emit(SuggestionData(DefaultSuggestionState, items))
            }
            20 -> {
                val snapshot = value as ShoppingListSnapshot
                // Null snapshot data is replaced by an empty map, so downstream never receives
                // null here.
                val data = snapshot.data() ?: emptyMap<Any?, Any?>()
                collector.emit(data)
            }
            21 -> {
                // Collects the ids of banners stored as ignored in the preferences.
                val preferences = value as Preferences
                // Only the key names matter and stored values are ignored; a key such as
                // BANNER_IGNORED_42 yields 42, and the set removes repeated ids.
                val ignoredBanners = preferences.asMap()
                    .filter { it.key.name.startsWith("BANNER_IGNORED_") }
                    .map { it.key.name.replace("BANNER_IGNORED_", "") }
                    .toSet()
                collector.emit(ignoredBanners)
            }
            22 -> {
                // A null flag counts as false here.
                val flag = value as Boolean?
                collector.emit(flag ?: false)
            }
            23 -> {
                val details = value as AccountDetails?
                collector.emit(details?.primaryValue)
            }
            24 -> {
                // Unlike variants 22 and 26, a null flag here counts as true.
                val flag = value as Boolean?
                collector.emit(flag ?: true)
            }
            25 -> {
                val coupons = value as List<Coupon>
                // A coupon's id is kept only when it is both redeemable and activated; the
                // filters' order does not change the result.
                val ids = coupons
                    .filter { isRedeemable(it) }
                    .filter { it.state == CouponState.Activated }
                    .map { it.id }
                collector.emit(ids)
            }
            26 -> {
                val flag = value as Boolean?
                collector.emit(flag ?: false)
            }
            27 -> {
                val rewards = value as List<Reward>
                // Rewards that are activated or available-pending but have no reference id are
                // dropped by mapNotNull.
                val references = rewards
                    .filter { it.status == RewardStatus.Activated || it.status == RewardStatus.AvailablePending }
                    .mapNotNull { it.referenceId }
                collector.emit(references)
            }
            28 -> {
                val items = value as List<*>
                // Emits only the count, which is 0 for an empty list.
                collector.emit(items.size)
            }
            else -> {
                // Null details still produce a summary, with both of its values null.
                val details = value as AccountDetails?
                val summary = AccountSummary(details?.primaryValue, details?.secondaryValue)
                collector.emit(summary)
            }
        }
    }
}
