/*
 * Builds the cart screen's top bar: a bold title chosen from the state, a back arrow that calls
 * onNavigateUpClicked, and a divider underneath. The title string is resolved before the layout,
 * so the TopAppBar title slot only displays it. Colours come from the current MaterialTheme, so
 * the bar must be called inside a theme, as the preview does with MscoTheme.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.cart.ui.model.CartScreenState
import com.mineto.digital.msco.core2.cart.ui.model.CartWithItemsScreenState
import com.mineto.digital.msco.core2.cart.ui.model.EmptyCartScreenState
import com.mineto.digital.msco.core2.ui.theme.MscoTheme
import androidx.compose.ui.res.stringResource

/**
 * TopAppBar is marked experimental in Material3, so the opt-in is needed to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartTopAppBar(uiState: CartScreenState, onNavigateUpClicked: () -> Unit) {
    val title = when (uiState) {
        EmptyCartScreenState -> {
            stringResource(R.string.sc_cart_title_empty)
        }

        is CartWithItemsScreenState -> {
            // totalQuantity is passed as a format argument to the string resource, so a state with
            // totalQuantity 4 puts 4 into the title.
            stringResource(R.string.sc_cart_title, uiState.totalQuantity)
        }
    }

    // The Column stacks the bar and the divider, so the divider always sits just below the bar.
    Column {
        // The bar uses the secondary colour with onSecondary text and an onSecondary back arrow.
        TopAppBar(
            title = { Text(text = title, fontWeight = FontWeight.Bold) },
            navigationIcon = {
                IconButton(onClick = onNavigateUpClicked) {
                    // contentDescription gives screen readers a label, since the arrow icon has no
                    // visible text.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.sc_button_back)
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.secondary,
                navigationIconContentColor = MaterialTheme.colorScheme.onSecondary,
                titleContentColor = MaterialTheme.colorScheme.onSecondary
            )
        )
        HorizontalDivider()
    }
}

@Preview
@Composable
private fun CartTopAppBarPreview() {
    // The preview shows only the empty-cart title; the item-count title is not previewed here.
    MscoTheme {
        CartTopAppBar(
            uiState = EmptyCartScreenState,
            onNavigateUpClicked = {}
        )
    }
}
