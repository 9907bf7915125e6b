/*
 * Draws the loss content of a raffle in a column: a centered headline, a gallery of prize images,
 * a centered description and the template button wired to onClick. The expired flag swaps the
 * headline and description for their expired variants, and text colors come from the raffle style.
 */
package app.raffle7

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prize.Raffle
import app.theme.AppDimens
import emoji.ui.EmojiChipHost
import app.colors.parseColor
import app.raffle.ui2.imageGallery
import kotlinx.collections.immutable.toImmutableList

class LogoColumnLambda(
    private val expired: Boolean,
    private val model: Raffle,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Shared by the headline and the body. Zero bottom padding leaves the vertical gap to the
        // next element's top padding.
        val textPadding = Modifier.padding(
            start = AppDimens.spacingMedium,
            top = AppDimens.spacingSmall,
            end = AppDimens.spacingMedium,
            bottom = 0.dp,
        )
        val headline = if (expired) model.lossTemplate.headlineExpired else model.lossTemplate.headline
        // If parseColor yields null, Unspecified lets the text style's color apply instead.
        val headlineColor = model.style.fontColor.let(::parseColor) ?: Color.Unspecified
        Text(
            text = headline,
            modifier = textPadding,
            color = headlineColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        // Only the first image of each prize template is shown, and templates without images are
        // skipped. Three templates with one imageless give two gallery entries.
        val urls = model.prizeTemplates.mapNotNull { it.images.firstOrNull()?.url }
        val images = urls.toImmutableList()
        val innerPadding = Modifier.padding(top = AppDimens.spacingMedium, bottom = 0.dp)
        imageGallery(
            images = images,
            modifier = innerPadding,
            contentPadding = PaddingValues(horizontal = AppDimens.spacingSmall),
        )
        val bodyColor = model.style.fontColor.let(::parseColor) ?: Color.Unspecified
        val bodyText = if (expired) model.lossTemplate.descriptionExpired else model.lossTemplate.description
        Text(
            text = bodyText,
            modifier = textPadding,
            color = bodyColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        val button = model.lossTemplate.button
        // Large spacing above and below separates the button from the description and from the end
        // of the column.
        val buttonPadding = Modifier.padding(top = AppDimens.spacingLarge, bottom = AppDimens.spacingLarge)
        EmojiChipHost.TemplateButton(button, onClick, buttonPadding)
    }
}
