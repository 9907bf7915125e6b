/*
 * Runs one of several two-input suspend combinations, with caseId choosing which one. Each case
 * casts p1, p2 and the captured value to fixed types and returns a result for the UI. Cases 0 and
 * 1 build product suggestion sections. Case 3 counts the days left on loyalty coupons. Cases 4 and
 * 5 map entitlements with an account. Case 6 and the else branch build Payback ecoupon and voucher
 * states from a remote URL. A caller must pass arguments of the expected types for its case, or
 * the casts throw.
 */
package app.grocery

import androidx.appcompat.widget.G1_2
import androidx.appcompat.widget.h1_2
import app.account.AccountState
import app.combine.EntryCombiner
import app.config.RemoteValues
import app.coupon.EntitlementList
import app.ecoupons.EcouponsUiState
import app.ecoupons.EcouponsViewModel
import app.filter.EntryFilter
import app.home.HomeViewModel
import app.loyalty.LoyaltyCouponItem
import app.loyalty.LoyaltyCouponsInfo
import app.loyalty.LoyaltyCouponsState
import app.loyaltycoupon.LoyaltyCoupon
import app.mapping.EntitlementMapper
import app.payback.PaybackAccount
import app.shoppinglist.ShoppingListItem
import app.shoppinglist.ShoppingListProductSuggestionCategory
import app.shoppinglist.ShoppingListProductSuggestionItem
import app.sort.SuggestionOrder
import app.state.LoadedState
import app.transform.EntryTransform
import app.util.ParcelComposeUtils
import app.vouchers.VouchersUiState
import app.vouchers.VouchersViewModel
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Shared body of several flow combinations: [caseId] selects the combination
 * and [captured] is the value that combination closes over.
 */
class VoucherSuspendLambda(
   private val caseId: Int,
   private val captured: Any?
) : suspend (Any?, Any?) -> Any? {

   @Suppress("UNCHECKED_CAST")
   override suspend fun invoke(p1: Any?, p2: Any?): Any? {
      // Any caseId outside 0 to 6 falls into the else branch and builds a vouchers state, so a new
      // case needs its own number.
      when (caseId) {
         0 -> {
            val shoppingList = p1 as List<ShoppingListItem>
            val category = p2 as ShoppingListProductSuggestionCategory?
            if (category == null) {
               // A null category gives null instead of a section, so whatever collects this result
               // must accept null.
               return null
            }
            val viewModel = captured as ShoppingListViewModel
            var items: List<ShoppingListProductSuggestionItem> = category.items
            // Suggestions are sorted only when the view model has sort keys; otherwise the
            // category's own order is kept.
            if (!viewModel.sortKeys.isEmpty()) {
               items = Jh.n_2.z1(SuggestionOrder(viewModel, 1), items)
            }
            // Favorites are capped at 30 entries, other categories are not limited
            val limited = items.take(
               if (category.type == ShoppingListProductSuggestionCategory.Type.Favorites) 30 else Int.MAX_VALUE
            )
            val header = CategoryHeader(category.id, category.title)
            // A row is flagged when the shopping list holds an unchecked entry with the same
            // productId. For example, if product 5 is on the list but checked, its row is not
            // flagged.
            val rows = limited.map { item ->
               SuggestionRow(shoppingList.any { it.productId == item.productId && !it.isChecked }, item)
            }
            return SuggestionSection(header, ParcelComposeUtils.toImmutableList(rows))
         }
         1 -> {
            val shoppingList = p1 as List<ShoppingListItem>
            val suggestions = p2 as List<ShoppingListProductSuggestionItem>
            // The captured string becomes the header, and the suggestions keep the order in which
            // they arrive.
            val header = SearchHeader(captured as String)
            val rows = suggestions.map { item ->
               SuggestionRow(shoppingList.any { it.productId == item.productId && !it.isChecked }, item)
            }
            return SuggestionSection(header, ParcelComposeUtils.toImmutableList(rows))
         }
         2 -> {
            val firstList = p1 as List<*>
            val sequence = (p2 as List<*>).asSequence()
            val combined = di.m_2(sequence, EntryCombiner(12, captured as G1_2, firstList), 1)
            val transformed = di.g_2(di.g_2(combined, EntryTransform(7)), EntryTransform(6))
            val filtered = di.f_2(transformed, true, EntryFilter(3))
            val builder = ii.g_2.b.k()
            // Elements are added to the builder in iteration order, so the built result keeps the
            // order of the filtered sequence.
            val iterator = di.e_2(filtered)
            while (iterator.hasNext()) {
               builder.add(iterator.next())
            }
            return builder.k()
         }
         3 -> {
            val coupons = p1 as List<LoyaltyCoupon>
            val info = p2 as LoyaltyCouponsInfo
            val items = coupons.map { coupon ->
               val daysLeft = LocalDate.now().until(coupon.validity.endDate, ChronoUnit.DAYS).toInt()
               LoyaltyCouponItem(coupon, daysLeft)
            }
            return LoadedState(LoyaltyCouponsState(ParcelComposeUtils.toImmutableList(items), info))
         }
         4 -> {
            val account = p1 as AccountState
            val entitlements = p2 as EntitlementList
            // The mapper takes entitlements first and the account second, which is the reverse of
            // the p1, p2 order.
            return ((captured as HomeViewModel).mapper as EntitlementMapper).map(entitlements, account)
         }
         5 -> {
            val account = p1 as AccountState
            val entitlements = p2 as EntitlementList
            return ((captured as h1_2).d as EntitlementMapper).map(entitlements, account)
         }
         6 -> {
            val account = p1 as PaybackAccount?
            val token = p2 as String?
            val url = ((captured as EcouponsViewModel).urlSettings.source as RemoteValues).getString("url_payback_ecoupons")
            // The state is marked unavailable when there is no account, the account has no id, or
            // the remote key has no value. Missing strings become empty strings, so the state
            // holds no nulls.
            val isUnavailable = account?.id == null || url == null
            return EcouponsUiState(url ?: "", account?.id ?: "", token ?: "", false, isUnavailable)
         }
         else -> {
            val account = p1 as PaybackAccount?
            val token = p2 as String?
            val url = ((captured as VouchersViewModel).urlSettings.source as RemoteValues).getString("url_payback_vouchers")
            // Same rule as the ecoupons case, but it reads the vouchers URL key.
            val isUnavailable = account?.id == null || url == null
            return VouchersUiState(url ?: "", account?.id ?: "", token ?: "", false, isUnavailable)
         }
      }
   }
}
