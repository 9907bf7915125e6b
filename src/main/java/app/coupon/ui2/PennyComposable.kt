/*
 * Builds the two composable lambdas that fill a coupon card. The first stacks the upper content
 * over the lower content in a clickable, coloured column. The second returns a row that shows an
 * activate label, a deactivate label or a loading indicator, depending on CouponState.
 */
package app.coupon.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.coupon.model.CouponState
import app.ui.label.PennyButtonLabel
import loading.LoadingIndicator
import app.theme.AppDimens as Dimen

// Content of the PennyCard: the upper content sits above the lower content on a clickable background
fun PennyComposable(
    color: Color,
    onClick: () -> Unit,
    lowerContent: @Composable () -> Unit,
    upperContent: @Composable () -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .background(color)
            .clickable(onClick = onClick)
    ) {
        // The bottom padding of Dimen.contentSpacing is what separates the upper section from the
        // lower one.
        Box(modifier = Modifier.padding(bottom = Dimen.contentSpacing)) {
            upperContent()
        }
        lowerContent()
    }
}

// Content of the PennyButton, chosen by the coupon state
fun PennyComposable(
    state: CouponState,
    activateButtonText: String?,
    color: Color,
    deactivateButtonText: String?
): @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // States are mapped by ordinal, so reordering the CouponState constants changes which
        // branch each state takes. Any ordinal outside 0–5 leaves the row empty.
        when (state.ordinal) {
            // A null button text falls back to the bundled string resource, while the icon is
            // always the fixed drawable.
            0 -> PennyButtonLabel(
                activateButtonText ?: stringResource(2131755097),
                painterResource(2131165284),
                color,
                null
            )

            1, 2, 4, 5 -> LoadingIndicator()

            3 -> PennyButtonLabel(
                deactivateButtonText ?: stringResource(2131755098),
                painterResource(2131165291),
                color,
                null
            )
        }
    }
}
