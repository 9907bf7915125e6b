/*
 * Builds the category tile: a clickable box with a thumbnail above the name label, plus overlays
 * that fade in while visible is true. The thumbnail is a remote image, or else a text tile made
 * from the title. CategoryTile records its own measured size in state and hands it to
 * CategorySectionContent, which draws a translucent box of that size over the whole tile.
 * CategoryImage also places the small EmptyStateIcon over the thumbnail.
 */
package app.ui.category

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppDimens
import image.AkamaiImage
import coil.request.ImageRequest
import image.RemoteImage
import style.TitleTileStyle
import tile.TextTile

object CategoryComponents {

    /**
     * Side length of the thumbnail, shared by both the remote-image branch and the text-tile
     * branch.
     */
    val ThumbnailSize = 58.dp

    /**
     * Shows the remote image when imageUrl has non-whitespace content, falls back to a text tile
     * when only title does, and otherwise draws no thumbnail. The icon overlay is composed in
     * every case but only appears while visible is true.
     */
    @Composable
    fun CategoryImage(
        visible: Boolean,
        modifier: Modifier = Modifier,
        title: String?,
        imageUrl: String?
    ) {
        // Read outside remember, because the remember calculation cannot call composable reads
        // such as LocalContext.current.
        val context = LocalContext.current
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
            content = {
                if (imageUrl != null && imageUrl.isNotBlank()) {
                    // Keyed on imageUrl, so the request is rebuilt only when the URL changes, not
                    // on every recomposition.
                    val request = remember(imageUrl) {
                        val builder = ImageRequest.Builder(context)
                        builder.data(AkamaiImage(imageUrl))
                        builder.placeholder(2131165517)
                        builder.crossfade(true)
                        builder.build()
                    }
                    RemoteImage(
                        request,
                        null,
                        Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp).size(ThumbnailSize)
                    )
                } else if (title != null && title.isNotBlank()) {
                    TextTile(
                        title,
                        TitleTileStyle,
                        Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp).size(ThumbnailSize)
                    )
                }
                AnimatedVisibility(
                    visible = visible,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    content = EmptyStateIcon.getContent()
                )
            })
    }

    /**
     * name is always shown below the thumbnail. title and subtitle default to null, which leaves
     * the tile with no thumbnail.
     */
    @Composable
    fun CategoryTile(
        name: String,
        visible: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        title: String? = null,
        subtitle: String? = null,
    ) {
        // Starts at zero and is set after layout, so the overlay has zero size until the tile's
        // first measurement.
        val layoutSize = remember { mutableStateOf(IntSize.Zero) }
        Box(
            modifier = modifier
                .clickable(onClick = onClick)
                .onSizeChanged { layoutSize.value = it }
        ) {
            Column(
                modifier = Modifier.padding(AppDimens.contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // subtitle is passed as the image URL, so a non-blank subtitle shows a remote
                // image and the title is not used.
                CategoryImage(
                    visible = visible,
                    title = title,
                    imageUrl = subtitle
                )

                Text(
                    text = name,
                    modifier = Modifier.padding(top = AppDimens.labelTopPadding),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Sits beside the Column inside the Box, so the faded overlay draws on top of the
            // image and label.
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Kind 0 selects the size overlay. layoutSize holds an IntSize, which that
                // branch's cast requires.
                CategorySectionContent(0, layoutSize)(this)
            }
        }
    }
}
