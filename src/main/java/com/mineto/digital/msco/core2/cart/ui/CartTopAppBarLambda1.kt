/*
 * Draws the auto-mirrored back arrow, which flips in right-to-left layouts, tinted onBackground; a
 * null contentDescription hides it from accessibility services.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun CartTopAppBarLambda1() {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = MaterialTheme.colorScheme.onBackground)
}
