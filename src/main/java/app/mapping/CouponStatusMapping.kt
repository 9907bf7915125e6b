/*
 * Builds the coupon detail's UiState from one observed coupon. It works out the days left, a
 * stacked description, a status colour, an expiry colour and whether the last status change
 * failed. A null coupon maps to a non-loading state without a coupon.
 */
package app.mapping

import app.coupon.model.Coupon
import app.coupon.model.CouponState
import app.coupon.ui.UiState as CouponUiState
import app.theme.AppColors
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** FlowMapper's tag 18: the coupon detail's state (remaining days, subtitle, colours) from the observed coupon. */
fun mapCouponStatus(coupon: Coupon?): CouponUiState =
    if (coupon == null) CouponUiState(false, null) else {
      // Whole days from today to the end of validity; a coupon ending today gives 0, one that
      // already ended gives a negative count.
      val days = LocalDate.now().until(coupon.redeemable.to.toLocalDate(), ChronoUnit.DAYS).toInt()
      val sb = StringBuilder()
      // Headline, incentive, article description and condition are each skipped when null or
      // blank.
      val t = coupon.couponTexts
      // Each present text ends in a space and newline so the parts stack as lines; the footnote
      // comes last and gets no trailing break.
      if (!t.headline.isNullOrBlank()) sb.append("${t.headline} \n")
      if (!t.incentive.isNullOrBlank()) sb.append("${t.incentive} \n")
      if (!t.articleDescription.isNullOrBlank()) sb.append("${t.articleDescription} \n")
      if (!t.condition.isNullOrBlank()) sb.append(t.condition)
      // For example, headline "A" and condition "B" give "A \nB"; all four blank give "".
      val desc: String = sb.toString()
      // The status colour follows the position of the state in its enum
      val sc = when (coupon.status.ordinal) {
        // The first constant of the state enum maps to positive and the fourth to highlight.
        0 -> AppColors.positive
        3 -> AppColors.highlight
        else -> AppColors.neutral
      }
      // More than one day left is positive, exactly one is a warning, zero is critical, and a
      // negative count (already past) falls back to neutral.
      val ecStr = if (days > 1) AppColors.positive else if (days == 1) AppColors.warning
      else if (days == 0) AppColors.critical else AppColors.neutral
      // The last argument is true only for the two failed states.
      CouponUiState(false, coupon, desc, sc, days, ecStr,
        coupon.status == CouponState.AvailableFailed || coupon.status == CouponState.ActivatedFailed)
    }
