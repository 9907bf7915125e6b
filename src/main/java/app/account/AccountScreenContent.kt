/*
 * Draws the account ID card as a translucent rounded panel pinned to the bottom of the enclosing
 * Box. A bold label column sits beside a value column whose texts can be selected and copied.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.theme.AppDimens as Dimens

@Composable
fun BoxScope.AccountScreenContent(
    state: AccountScreenState,
) {
    // Modifier order matters: the first padding keeps the card off the screen edges, the clip
    // shapes the background, and the second padding insets the text inside it.
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(Dimens.screenPadding)
            .clip(RoundedCornerShape(Dimens.contentPadding))
            .background(AppColors.overlay.copy(alpha = 0.8f))
            .padding(Dimens.contentPadding)
            .fillMaxWidth()
    ) {
        Column(modifier = Modifier.padding(end = Dimens.contentPadding)) {
            Text(text = "Loyalty ID:", fontWeight = FontWeight.Bold)
            Text(text = "Customer ID:", fontWeight = FontWeight.Bold)
        }
        Column {
            SelectionContainer {
                // A null ID shows as an empty line, so each value stays level with its label.
                Text(text = state.loyaltyId ?: "")
            }
            SelectionContainer {
                Text(text = state.customerId ?: "")
            }
        }
    }
}
