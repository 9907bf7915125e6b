/*
 * Holds two shared composable lambdas: a trash-can icon tinted with the theme's onBackground
 * colour, and a RemoveIconButton sample with an empty click handler.
 */
package com.mineto.digital.msco.core2.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.mineto.digital.msco.core.R

internal object RemoveIconButtonSingletons {
    /**
     * With a null contentDescription, accessibility services get no spoken label for this icon.
     */
    internal val lambda1 : @Composable (RowScope.() -> Unit) = { Icon(painter = painterResource(R.drawable.msco_ic_trashcan), contentDescription = null, tint = MaterialTheme.colorScheme.onBackground) }

    internal val lambda2: @Composable (() -> Unit) = { RemoveIconButton(onClick = {}) }

}
