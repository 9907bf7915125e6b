/*
 * Compose building blocks for the wallet screen. WalletTopBar collects balanceState from the view
 * model and passes it to WalletBody inside a Scaffold. WalletContent layers a cropped background
 * image behind a titled surface that stacks caller-supplied header, body and footer slots.
 * PointsText, LoadingText and WalletCard are shared text pieces: a filled points template, an
 * ellipsis placeholder, and a title above arbitrary content.
 */
package app.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import de.tellanex.app.R
import app.theme.AppColors
import app.theme.AppDimens
import app.ui.AppSurface
import kotlinx.coroutines.flow.asStateFlow

internal val defaultIconSize = 24.0f

/**
 * Inserts text into the wallet_points_template resource, so callers pass just the formatted
 * number, such as a Data field, and not a full label.
 */
@Composable
internal fun PointsText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = AppColors.paletteColor5,
    fontSize: TextUnit = 20.sp,
    textAlign: TextAlign = TextAlign.Start,
) {
    Text(
        text = stringResource(
            R.string.wallet_points_template,
            text,
        ),
        modifier = modifier.fillMaxWidth(),
        color = textColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        textAlign = textAlign,
        style = MaterialTheme.typography.displayMedium,
    )
}

@Composable
internal fun WalletTopBar(
    viewModel: NotificationViewModel,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts from the current balanceState value and recomposes WalletBody each time the loader
    // assigns a new one.
    val uiState by viewModel.balanceState.asStateFlow().collectAsState()

    // Zero contentWindowInsets mean the padding passed to WalletBody covers only the top bar, not
    // system bars.
    Scaffold(
        modifier = modifier,
        topBar = {
            WalletAppBar(
                onBackClick = onBackClick,
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        WalletBody(
            uiState = uiState,
            contentPadding = padding,
        )
    }
}

/**
 * Box stacks its children in declaration order: first the background colour, then the image, then
 * the column on top, so the text and surface stay visible.
 */
@Composable
internal fun WalletContent(
    header: @Composable () -> Unit,
    body: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Solid colour under the image, visible wherever the image leaves the area uncovered or
    // transparent.
    val background = Color(
        4292075505,
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                background,
                RectangleShape,
            ),
    ) {
        // matchParentSize fits the image to the Box without changing the Box's size, which
        // fillMaxSize sets; Crop scales it to cover the whole area.
        Image(
            painter = painterResource(R.mipmap.wallet_background),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier.padding(
                AppDimens.contentPadding,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(
                    R.string.wallet_top_bar,
                ),
                modifier = Modifier.padding(
                    vertical = AppDimens.headerPadding,
                ),
                color = Color.White,
                fontSize = 20.sp,
                style = MaterialTheme.typography.headlineMedium,
            )

            // The three slots are called in the order header, body, footer inside one surface; how
            // they are arranged depends on AppSurface.
            AppSurface(
                Modifier
                    .padding(
                        top = AppDimens.contentPadding,
                    )
                    .fillMaxWidth(),
            ) {
                header()
                body()
                footer()
            }
        }
    }
}

/**
 * Shows a surface containing only LoadingText, sized and placed by the given modifier.
 */
@Composable
internal fun WalletIcon(
    modifier: Modifier,
) = AppSurface(
    modifier,
) {
    LoadingText()
}

/**
 * Same weight and style as PointsText but no explicit colour, so the ellipsis takes its colour
 * from the surrounding theme.
 */
@Composable
internal fun LoadingText(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = 20.sp,
) = Text(
    text = "…",
    modifier = modifier.fillMaxWidth(),
    fontSize = fontSize,
    fontWeight = FontWeight.Bold,
    textAlign = textAlign,
    style = MaterialTheme.typography.displayMedium,
)

/**
 * Stacks a full-width title above content; textAlign applies only to the title.
 */
@Composable
internal fun WalletCard(
    title: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    content: @Composable () -> Unit,
) = Column(
    modifier = modifier,
) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = AppDimens.titleSpacing,
            ),
        color = AppColors.paletteColor5,
        textAlign = textAlign,
        style = MaterialTheme.typography.displayMedium,
    )

    // content is emitted directly into the Column, so several children stack vertically below the
    // title.
    content()
}
