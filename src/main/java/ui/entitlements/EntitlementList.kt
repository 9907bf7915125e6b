/*
 * Fills a lazy list with entitlements. When invoked with a LazyListScope, it adds one
 * EntitlementCard per entitlement, in list order, each with start, end and bottom padding.
 */
package ui.entitlements

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.theme.AppDimens
import kotlinx.collections.immutable.ImmutableList

class EntitlementList(
    private val entitlements: ImmutableList<Entitlement>,
    private val isProcessing: Boolean,
    private val onMoreClick: (Entitlement) -> Unit,
    private val onConsentToggle: (Entitlement, Boolean) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Every card gets the same list-wide isProcessing value and the same callbacks, while per-card
     * processing still comes from each Entitlement.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // No key is given, so items are identified by their position.
        lazyListScope.items(entitlements) { entitlement ->
            EntitlementCard(
                entitlement = entitlement,
                onMoreClick = onMoreClick,
                isProcessing = isProcessing,
                onConsentToggle = onConsentToggle,
                modifier = Modifier.padding(
                    start = AppDimens.contentPadding,
                    end = AppDimens.contentPadding,
                    bottom = AppDimens.contentPadding
                )
            )
        }
    }
}
