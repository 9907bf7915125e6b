/*
 * Lays out a clickable market card. A 170 dp map with a detail button pinned to its bottom-right
 * corner comes first, followed by the market name, description and opening status. Construction
 * captures all data and callbacks, and invoking the instance inside a ColumnScope emits the card.
 * Taps on the card body and on the map both run onClick, while the corner button runs
 * onDetailClick and shows the BrochureCard content.
 */
package penny.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import opening.OpeningState
import status.OpeningStatus
import app.theme.AppColors
import app.theme.AppDimens

class MarketCardContent(
    private val onClick: () -> Unit,
    private val name: String,
    private val description: String,
    private val latitude: Double,
    private val longitude: Double,
    private val onDetailClick: () -> Unit,
    private val openingState: OpeningState,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The clickable sits on the outer column, so taps on the name, description and status rows
        // also trigger onClick.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
        ) {
            Box(modifier = Modifier) {
                // The map shares the card's click action.
                MapSection(latitude, longitude, onClick, Modifier.height(170.dp))
                // Declared after the map in the Box, the button draws on top of it. Zero content
                // padding leaves all spacing to ButtonContent's own horizontal padding.
                Button(
                    onClick = onDetailClick,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(AppDimens.paddingSmall),
                    shape = RoundedCornerShape(AppDimens.paddingSmall),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    ButtonContent.BrochureCard(this)
                }
            }
            // The name is capped at one line, so a long name is cut off instead of pushing the
            // rows below down. The description has no such limit.
            Text(
                text = name,
                modifier = Modifier.padding(start = AppDimens.paddingLarge, top = 12.dp),
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = description,
                modifier = Modifier.padding(start = AppDimens.paddingLarge),
                style = MaterialTheme.typography.bodyLarge
            )
            // Vertical centering keeps whatever OpeningStatus emits aligned on one line, with
            // large padding separating it from the card's bottom edge.
            Row(
                modifier = Modifier.padding(
                    start = AppDimens.paddingLarge,
                    top = AppDimens.paddingLarge,
                    bottom = AppDimens.paddingLarge
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OpeningStatus(openingState)
            }
        }
    }
}
