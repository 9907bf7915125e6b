/*
 * Composables for a header, a card of two tappable rows, and a bottom sheet holding a selection
 * list. PennyContent draws a fixed-height box with an optional background color, a remote image
 * keyed by the title, the footer slot at the top start and a close button at the top end.
 * PennyCardContent and PennyModalBottomSheetContent take click callbacks and hand them straight to
 * their rows, icons and options, so all state lives with the caller.
 */
package app.ui5

import app.components.CloseButton
import app.components.CloseIcon
import app.components.InfoRow
import app.image.ImagePlaceholder
import app.image.ImageRequestModel
import app.image.RemoteImage
import app.selection.SelectionOption
import app.selection.selectionOptions
import app.theme.AppColors
import app.theme.AppDimens
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

@Composable
fun PennyContent(
    palette: Color?,
    title: String?,
    onCloseClick: () -> Unit,
    footer: @Composable () -> Unit
) {
    // With a null palette the box gets no background, so only the image or placeholder fills it.
    val backgroundModifier = if (palette != null) Modifier.background(palette) else Modifier
    // Height is 152 + 25 = 177 dp whatever the content, and the image or placeholder fills it
    // through matchParentSize.
    Box(
        modifier = backgroundModifier
            .fillMaxWidth()
            .height((152 + 25).dp)
    ) {
        // Previews show a placeholder instead of loading the remote image
        if (LocalInspectionMode.current) {
            ImagePlaceholder(modifier = Modifier.matchParentSize())
        } else if (title != null) {
            // Keyed on title, so a new request is built only when the title changes rather than on
            // every recomposition.
            val request = remember(title) { ImageRequestModel(title) }
            RemoteImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
        // statusBarsPadding adds the status-bar inset on top of the fixed start and top padding,
        // so the footer sits below the status bar.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = AppDimens.ParagraphMini, top = 4.dp + AppDimens.ParagraphMini)
                .statusBarsPadding()
        ) {
            footer()
        }
        // Declared last in the Box, so it draws above the image and the footer.
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding(),
            onClick = onCloseClick
        )
    }
}

@Composable
fun PennyCardContent(onClick: () -> Unit, value: String?, label: String, onLabelClick: () -> Unit) {
    // The background image matches the box size, so the column of rows sets the card's height and
    // the image is cropped to fit it.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(2131165322),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        Column {
            // Top padding here and bottom padding on the last row give the card its vertical
            // margins.
            InfoRow(
                title = stringResource(2131755153),
                subtitle = value,
                icon = painterResource(2131165300),
                onClick = onClick,
                modifier = Modifier.padding(top = AppDimens.ParagraphMini)
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = AppDimens.ParagraphMini),
                color = AppColors.Gray.copy(alpha = 0.5f)
            )
            InfoRow(
                title = stringResource(2131755167),
                subtitle = stringResource(2131755168, label),
                icon = painterResource(2131165303),
                onClick = onLabelClick,
                modifier = Modifier.padding(bottom = AppDimens.ParagraphMini)
            )
        }
    }
}

@Composable
fun PennyModalBottomSheetContent(
    options: ImmutableList<SelectionOption>,
    selectedOption: SelectionOption,
    onOptionSelected: (SelectionOption) -> Unit,
    onClick: () -> Unit
) {
    // navigationBarsPadding keeps the sheet's content clear of the navigation bar.
    Column(
        modifier = Modifier.navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // Title and close icon share one Box: the text fills the width and centers itself, while
        // the icon lands at the top-end corner over it.
        Box(
            modifier = Modifier.padding(top = AppDimens.ParagraphMini),
            contentAlignment = Alignment.TopEnd
        ) {
            Text(
                text = stringResource(2131755517),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimens.ParagraphMini),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall
            )
            CloseIcon(
                onClick = onClick,
                modifier = Modifier.padding(end = AppDimens.Paragraph),
                colorFilter = ColorFilter.tint(AppColors.Black)
            )
        }
        LazyColumn(
            modifier = Modifier.padding(vertical = AppDimens.ParagraphMini),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Options, the current selection and the callback go to selectionOptions, which fills
            // this LazyColumn.
            selectionOptions(options, selectedOption, onOptionSelected)
        }
    }
}
