/*
 * Draws the sc_ic_quantity_plus drawable as an Icon tinted with the theme's onBackground color,
 * inside a RowScope.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.mineto.digital.msco.core.R

@Composable
internal fun RowScope.ProductCartItemLambda1() {
    // Null contentDescription leaves it unannounced by screen readers.
    Icon(
        painter = painterResource(R.drawable.sc_ic_quantity_plus),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onBackground,
    )
}
