/*
 * Defines composable slot lambdas with a RowScope receiver that supply icons, a label or nothing
 * to row-style components. Each image loads a drawable by numeric resource id with a null
 * contentDescription, so accessibility services skip it. In the leading and trailing icons,
 * padding is applied before size, so the fixed size limits only the image inside its padding.
 * firstToggleIconRowIcon and secondToggleIconRowIcon have identical bodies. The label reads a
 * string resource in the theme's headlineSmall style.
 */
package app.raffle3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppDimens

// Content of a ToggleIconRow
internal val firstToggleIconRowIcon: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(2131165283),
        contentDescription = null,
        modifier = Modifier.padding(end = AppDimens.spacingSmall)
    )
}

// Leading icon of a ToggleRow
internal val toggleRowLeadingIcon: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(2131165282),
        contentDescription = null,
        modifier = Modifier.padding(end = AppDimens.spacingLarge).size(36.dp)
    )
}

// Trailing icon of a ToggleRow
internal val toggleRowTrailingIcon: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(2131165279),
        contentDescription = null,
        modifier = Modifier.padding(start = AppDimens.spacingSmall).size(16.dp)
    )
}

// Label of a Button
internal val buttonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131755071),
        style = MaterialTheme.typography.headlineSmall
    )
}

// Content of another ToggleIconRow
internal val secondToggleIconRowIcon: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(2131165283),
        contentDescription = null,
        modifier = Modifier.padding(end = AppDimens.spacingSmall)
    )
}

/**
 * A slot that emits nothing, for rows that need no extra content in this position.
 */
internal val emptyRowContent: @Composable RowScope.() -> Unit = {}
