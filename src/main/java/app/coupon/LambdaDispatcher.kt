/*
 * Reshapes values from many upstream flows with one collector type. The caseId, fixed at
 * construction, picks a branch of emit. That branch casts the untyped value to the type it
 * expects, converts or filters it, and forwards at most one value to delegate. A value of the
 * wrong type fails with a cast exception instead of being skipped. The exceptions are cases 0, 8
 * and 13, which test the value before forwarding it.
 */
package app.coupon

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import app.auth3.AuthError
import app.auth3.AuthState
import app.auth3.NoProfile
import app.auth3.NotSignedIn
import app.auth3.SignedIn
import app.identity.AccountId
import app.identity.CustomerId
import app.loyalty3.LoyaltyStore
import app.mapping.MultiKeyComparator
import app.offers.OfferCategory
import app.prize3.Prize
import app.prize3.UiState
import app.rewards.RewardsAuthError
import app.rewards.RewardsNoProfile
import app.rewards.RewardsNotSignedIn
import app.rewards.RewardsSignedIn
import app.shoppinglist.ShoppingListProductSuggestionCategory
import java.time.LocalDateTime
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import payback.PaybackWalletData

/**
 * Collector shared by several flows: [caseId] selects how an incoming value is
 * transformed or filtered before it is forwarded to [delegate].
 */
class LambdaDispatcher(
    val delegate: FlowCollector<Any?>,
    val caseId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any caseId outside 0 to 15, including a negative one, falls to the else branch, which
        // treats the value as an AuthState.
        when (caseId) {
            0 -> {
                // Values that are not an ErrorState, null included, are dropped, so the delegate
                // sees only errors.
                if (value is ErrorState) delegate.emit(value)
            }
            1 -> {
                // A null Boolean becomes true before it is forwarded; case 2 applies the same
                // default.
                delegate.emit((value as Boolean?) ?: true)
            }
            2 -> {
                delegate.emit((value as Boolean?) ?: true)
            }
            3 -> {
                // The cast throws unless the value is a non-null Boolean, and then the Boolean
                // itself is replaced by Unit.
                value as Boolean
                delegate.emit(Unit)
            }
            4 -> {
                // Keeps the categories whose validity started before the current time and that
                // carry the loyalty tag, then joins their offers into one flat list.
                delegate.emit(
                    (value as List<OfferCategory>).filter { offerCategory ->
                        offerCategory.valid.start.isBefore(LocalDateTime.now()) && offerCategory.hasLoyaltyTag
                    }.flatMap { it.offers }
                )
            }
            // Emits null when the account id key is absent from the preferences; case 6 does the
            // same for the customer id key.
            5 -> delegate.emit((value as Preferences)[LoyaltyStore.accountIdKey]?.let { AccountId(it) })
            6 -> {
                delegate.emit((value as Preferences)[LoyaltyStore.customerIdKey]?.let { CustomerId(it) })
            }
            7 -> delegate.emit((value as PaybackWalletData?)?.entitlements)
            8 -> if (value != null) delegate.emit(value)
            9 -> {
                // Unwraps a DataStore state: a read failure is rethrown, data emits its value, and
                // the uninitialized and final states throw.
                when (val state = (value as State<*>)) {
                    is ReadException -> throw state.readException
                    is Data -> delegate.emit(state.value)
                    is UnInitialized, is Final ->
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: " +
                                "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                }
            }
            10 -> {
                delegate.emit((value as List<*>).sortedWith(MultiKeyComparator(17)))
            }
            11 -> {
                // Because sortedWith is stable, the later comparator 19 sets the main order, and
                // comparator 18 only breaks ties inside each category's suggestions.
                delegate.emit(
                    (value as List<ShoppingListProductSuggestionCategory>).map { category: ShoppingListProductSuggestionCategory ->
                        category.copy(
                            suggestions = category.suggestions
                                .sortedWith(MultiKeyComparator(18)).sortedWith(MultiKeyComparator(19)))
                    }
                )
            }
            12 -> {
                delegate.emit(
                    (value as Map<String, Any>)["employeeCardNumber"] as? String
                )
            }
            13 -> {
                if (value is Prize) {
                    delegate.emit(value)
                }
            }
            14 -> {
                delegate.emit((value as UiState).prizeState)
            }
            15 -> {
                delegate.emit((value as List<*>).toPersistentList())
            }

            else -> {
                val state = value as AuthState?

                delegate.emit(
                    when (state) {
                        // A null state and any other AuthState subtype both map to null.
                        NotSignedIn -> RewardsNotSignedIn
                        is AuthError -> RewardsAuthError
                        NoProfile -> RewardsNoProfile
                        is SignedIn -> RewardsSignedIn(state.authRequestIntent)
                        else -> null
                    },
                )
            }
        }
    }
}
