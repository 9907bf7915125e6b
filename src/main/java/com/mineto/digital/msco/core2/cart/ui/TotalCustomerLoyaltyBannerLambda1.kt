/*
 * Preview stacking two TotalCustomerLoyaltyBanner samples 16 dp apart in a Column.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.mineto.digital.msco.core.networking.cart.TotalCustomerLoyalty

@Preview
@Composable
private fun TotalCustomerLoyaltyBannerLambda1() {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // First sample passes null as the second TotalCustomerLoyalty argument, so the banner
        // renders with only its first value set.
        TotalCustomerLoyaltyBanner(
            TotalCustomerLoyalty("Mit Beispielmarkt Bonus hättest du 2,40 € Guthaben gesammelt", null),
        )
        // Second sample supplies both values for comparison.
        TotalCustomerLoyaltyBanner(
            TotalCustomerLoyalty("Gesammeltes Guthaben", "+2,40 €"),
        )
    }
}
