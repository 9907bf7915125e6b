/*
 * Thin wrappers that fix the app's three button kinds on Material 3: a filled button, an outlined
 * button and a text button with a fixed icon. Each passes the click, the modifier and, where
 * offered, the enabled flag straight through. Only the filled one also republishes its content
 * colour to Material 2, so mixed-library content inside it gets the same colour.
 */
package com.mineto.digital.msco.core2.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

/** The filled main action of a screen. */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        // a material (M2) Text inside reads M2's LocalContentColor: give it the button's content colour too
        CompositionLocalProvider(androidx.compose.material.LocalContentColor provides LocalContentColor.current) { content() }
    }
}

/** An outlined second action beside a primary one. */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // No colour bridge is set up here, so a Material 2 Text inside keeps Material 2's own content
    // colour.
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)
}

/** A trash-can button that removes an item. */
@Composable
fun RemoveIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content is the shared RemoveIconButtonSingletons.lambda1, so callers set only the click
    // and the modifier.
    TextButton(onClick = onClick, modifier = modifier, content = RemoveIconButtonSingletons.lambda1)
}
