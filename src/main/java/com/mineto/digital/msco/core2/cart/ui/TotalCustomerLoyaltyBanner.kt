/*
 * Renders a rounded, tinted banner whose text fills the row and whose trailing element depends on
 * the loyalty data: a fixed image when badgeContent is null, otherwise a pill-shaped badge showing
 * that string. The preview wraps the banner in MscoTheme with multi-line sample text and a null
 * badge, so it exercises only the image branch.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.networking.cart.TotalCustomerLoyalty
import com.mineto.digital.msco.core2.ui.theme.MscoTheme

/**
 * Shows the banner for available customer loyalty points.
 */
@Composable
fun TotalCustomerLoyaltyBanner(totalCustomerLoyalty: TotalCustomerLoyalty) {
    // The first padding sits outside the background and gives a 16dp margin around the tinted
    // rounded area; the second sits inside it and insets the content 16dp. Swapping the order
    // would stretch the tint to the row's edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                colorResource(R.color.msco_customer_loyalty_secondary),
                RoundedCornerShape(16.dp)
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all width left after the spacer and the trailing element, so
        // long text wraps instead of pushing the image or badge out of the row.
        Text(
            text = totalCustomerLoyalty.text,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.msco_customer_loyalty_primary),
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.width(8.dp))
        if (totalCustomerLoyalty.badgeContent == null) {
            // size(60.dp) followed by 16dp horizontal padding leaves a drawing area 28dp wide (60
            // − 2 × 16) and 60dp tall. The null contentDescription marks the image as decorative
            // for accessibility services.
            Image(
                painter = painterResource(R.drawable.msco_customer_loyalty_potential_benefit),
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .padding(horizontal = 16.dp)
            )
        } else {
            // A 100dp corner radius exceeds half of the badge's height, and RoundedCornerShape
            // clamps it, so the badge is drawn as a full capsule. The 4dp padding here adds to the
            // text's own padding, leaving 14dp horizontally and 9dp vertically between the pill's
            // edge and the text.
            Box(
                modifier = Modifier
                    .background(
                        colorResource(R.color.msco_customer_loyalty_primary),
                        RoundedCornerShape(100.dp)
                    )
                    .padding(4.dp)
            ) {
                Text(
                    text = totalCustomerLoyalty.badgeContent,
                    modifier = Modifier.padding(vertical = 5.dp, horizontal = 10.dp),
                    color = colorResource(R.color.msco_customer_loyalty_text_on_primary),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

@Preview
@Composable
private fun TotalCustomerLoyaltyBannerPreview() {
    // trimMargin strips the leading whitespace and the '|' from each line and drops the final
    // blank line, which leaves the numbered steps separated by empty lines.
    MscoTheme {
        TotalCustomerLoyaltyBanner(
            totalCustomerLoyalty = TotalCustomerLoyalty(
                text = """ Use your collected points for your purchase now. You have 150 points.
                            |
                            | 1. Login to e.Punkte / Bonus (optional)
                            |
                            | 2. Define Voucher usage: €1,50
                            | Your coupon can be used for purchases from €15
                            |
                            | 3. All activated within the last 3 months validity will be used automatically (optional)

                """.trimMargin(),
                badgeContent = null
            )
        )
    }
}
