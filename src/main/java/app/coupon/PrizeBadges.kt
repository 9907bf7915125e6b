/*
 * Computes a raffle prize's remaining days and turns a day count into a coloured badge or a text
 * label. getDaysUntilExpiry counts whole calendar days from today's date to the expiry date.
 * CountBadge and remainingDaysLabel pick their strings by the sign of the count. For 0 they
 * differ: the badge shows the valid-today text, while remainingDaysLabel uses the plural form.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.prize.RafflePrize
import app.theme.AppColors
import app.theme.AppDimens
import de.tellanex.app.R
import java.time.LocalDate
import java.time.temporal.ChronoUnit

// The prize card's badge of the first commit (ComposeHelpers' getDaysUntilExpiry, moved here, and countBadge, there
// in compiled Compose calls): the days the prize is still valid.

fun RafflePrize.getDaysUntilExpiry(): Int {
    // LocalDate.now() uses the device's default time zone, so the count changes at local midnight.
    // Expiry two calendar days after today gives 2, the same day gives 0, and the day before gives
    // -1.
    val now = LocalDate.now()
    val expiry = validUntil.toLocalDate()
    // Past expiry dates give a negative day count.
    return ChronoUnit.DAYS.between(now, expiry).toInt()
}

@Composable
fun CountBadge(count: Int, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    // More than one item uses the primary colors, exactly one the secondary, and
    // zero or negative the neutral ones; the text takes each container's content colour.
    val background = if (count > 1) colors.primaryContainer else if (count == 1) colors.secondaryContainer else colors.surfaceVariant
    val textColor = if (count > 1) colors.onPrimaryContainer else if (count == 1) colors.onSecondaryContainer else AppColors.neutral
    // One dimension serves as both the corner radius and the horizontal padding, paired with the
    // small vertical padding.
    val corner = AppDimens.paddingMedium
    // Positive counts use a plural string; zero and negative counts each have their
    // own label.
    val label = if (count > 0) pluralStringResource(R.plurals.benefits_remaining_days, count, count)
    else if (count == 0) stringResource(R.string.prize_valid_today) else stringResource(R.string.prize_expired)
    // Because background comes before padding, the coloured rounded shape also covers the padding
    // around the label.
    Text(label, modifier.background(background, RoundedCornerShape(corner)).padding(corner, AppDimens.paddingSmall), textColor)
}

/** The days left, as the coupon detail and the Code tab's prize rows read them; a past end reads as expired, as the badge has it. */
@Composable
fun remainingDaysLabel(days: Int): String = if (days < 0) stringResource(R.string.prize_expired)
else pluralStringResource(R.plurals.benefits_remaining_days, days, days)
