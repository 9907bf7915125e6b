/*
 * Draws a header block with a centred title and subtitle over a fixed horizontal two-colour
 * gradient, both in the given text colour. It is called as an operator with the ColumnScope of its
 * caller and stacks its own Column with the two Text elements inside. Both texts are sized from
 * Dimens and the MaterialTheme typography, so a change to either affects the header.
 */
package app.welsavel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.Dimens

/**
 * Holds the text colour and the two strings that every invoke call draws.
 */
internal class WelsaVelContent(
    val textColor: Color,
    val title: String,
    val subtitle: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The gradient goes from the first colour at the left edge to the second at the right. Its
        // colours are fixed and do not follow textColor or the theme.
        Column(
            modifier = Modifier.background(
                brush = Brush.horizontalGradient(listOf(Color(0xFF740811), Color(0xFFA40020)))
            )
        ) {
            // The title may use up to two lines and ends in an ellipsis past that. It shares
            // cardPadding on both sides with the subtitle, so the two texts line up.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(
                    start = Dimens.cardPadding,
                    top = Dimens.titleTopPadding,
                    end = Dimens.cardPadding
                ),
                color = textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.displayMedium
            )

            // The subtitle is held to one line, so longer text ends in an ellipsis instead of
            // making the header taller. It is spaced from the title by subtitleTopPadding.
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().padding(
                    start = Dimens.cardPadding,
                    top = Dimens.subtitleTopPadding,
                    end = Dimens.cardPadding
                ),
                color = textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}
