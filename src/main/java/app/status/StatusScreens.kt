/*
 * Renders a status line for a StatusState. A when expression picks an accent colour, a main
 * message and an optional submessage for each state. A row then shows a tinted icon beside a
 * column with those texts. Dates and times use fixed German-locale patterns.
 */
package app.status

import app.R
import app.theme.AppColors
import app.theme.AppDimens
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import status.Closed
import status.Countdown
import status.OpeningTime
import status.ScheduledDate
import status.StatusState
import status.Unknown
import t0.Icon
import t0.LocalTypography
import t0.Text
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.max

/**
 * 24-hour time with two-digit hours and minutes, so nine past five in the evening shows as 17:09.
 */
private val timeFormatter: DateTimeFormatter =
    DateTimeFormatter.ofPattern("HH:mm", Locale.GERMAN)

/**
 * Day and month without zero padding, followed by a two-digit year.
 */
private val dateFormatter: DateTimeFormatter =
    DateTimeFormatter.ofPattern("d.M.yy", Locale.GERMAN)

/**
 * Viser statusmeldingen for [state] med et ikon og en farge som passer til tilstanden,
 * og eventuelt en undermelding.
 */
@Composable
fun render(
    state: StatusState,
    modifier: Modifier = Modifier,
) {
    // Only the ScheduledDate branch sets a submessage, so the grey second line appears for
    // scheduled dates alone.
    val copy: Triple<Color, String, String?> = when (state) {
        is Closed -> Triple(AppColors.paletteColor1, stringResource(R.string.closedModal_message), null)

        is ScheduledDate -> Triple(
            AppColors.paletteColor1,
            stringResource(R.string.closedModalBigger_message),
            stringResource(R.string.closedModalBigger_submessage, state.date.format(dateFormatter)),
        )

        is Countdown -> {
            // Integer division rounds down to whole minutes, and max keeps the value at least 1.
            // So 150 seconds shows 2, and 59 seconds shows 1 rather than 0.
            val minutes = max(state.remainingSeconds / 60, 1)
            Triple(
                AppColors.paletteColor4,
                stringResource(R.string.closingModal_message, minutes),
                null,
            )
        }

        is OpeningTime -> Triple(
            AppColors.paletteColor12,
            stringResource(R.string.openingModal_message, state.time.format(timeFormatter)),
            null,
        )

        is Unknown -> Triple(
            AppColors.paletteColor12,
            stringResource(R.string.closedModal_errorMessage),
            null,
        )
    }
    val (accentColor, message, submessage) = copy

    Row(
      modifier = modifier,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon takes the same accent colour as the message. Its contentDescription is null, so
      // accessibility services treat it as decorative.
      Icon(
        painter = painterResource(2131165451),
        contentDescription = null,
        tint = accentColor,
      )

      Column(
        modifier = Modifier
          .padding(start = AppDimens.iconSpacing),
      ) {
        Text(
          message,
          color = accentColor,
          style = LocalTypography.current.k_2,
        )
        if (submessage != null) {
          Text(
            submessage,
            color = AppColors.paletteColor5,
            style = LocalTypography.current.l,
          )
        }
      }
    }
}
