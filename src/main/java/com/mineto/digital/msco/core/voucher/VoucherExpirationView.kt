/*
 * Shows how long a voucher remains valid, counted in whole days from the device clock. An expiry
 * more than 365 days away hides the view, and under 7 days the text switches to the urgent colour.
 * The text puts a months or days plural, or a today string, into an expiring or expiring-soon
 * template. The quantity part is also handed to the bold styling.
 */
package com.mineto.digital.msco.core.voucher

import android.content.Context
import android.util.AttributeSet
import android.view.View.GONE
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.util.util.TextStyleUtil
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class VoucherExpirationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setExpirationDate(expirationDate: Date) {
        val now = System.currentTimeMillis()
        // Converting to days truncates toward zero, so 47 hours left gives 1, and anything under a
        // day or already past gives 0 or less.
        val expiresIn = (expirationDate.time - now).toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.DAYS).toInt()

        /* hide on non supported expires in values */
        if (expiresIn > 365) {
            visibility = GONE
            return
        }

        /* set color depending on urgency */
        if (expiresIn < 7) {
            // For example, 3 days left uses sc_payment, while 10 days left uses sc_voucher_label.
            setTextColor(ContextCompat.getColor(context, R.color.sc_payment))
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.sc_voucher_label))
        }

        val quantityVoucherAvailability: String
        val expirationText: String
        when {
            expiresIn > 31 -> {
                // Months are counted as 31-day blocks, so 40 days shows 1 month and 100 days shows
                // 3.
                quantityVoucherAvailability = resources.getQuantityString(R.plurals.sc_vouchers_months_left, (expiresIn / 31))
                expirationText = resources.getString(R.string.sc_vouchers_expiring, quantityVoucherAvailability)
            }
            // This covers 7 to 31 days inclusive, so 31 shows as 31 days while 32 already falls
            // into the months branch.
            expiresIn >= 7 -> {
                quantityVoucherAvailability = resources.getQuantityString(R.plurals.sc_vouchers_days_left, expiresIn)
                expirationText = resources.getString(R.string.sc_vouchers_expiring, quantityVoucherAvailability)
            }
            // 1 to 6 days use the expiring-soon template.
            expiresIn > 0 -> {
                quantityVoucherAvailability = resources.getQuantityString(R.plurals.sc_vouchers_days_left, expiresIn)
                expirationText = resources.getString(R.string.sc_vouchers_expiring_soon, quantityVoucherAvailability)
            }
            else -> {
                // Zero or negative values, meaning less than a day left or already expired, all
                // show the today string.
                quantityVoucherAvailability = resources.getString(R.string.sc_vouchers_expiring_today)
                expirationText = resources.getString(R.string.sc_vouchers_expiring_soon, quantityVoucherAvailability)
            }
        }

        // The quantity phrase is passed alongside the full sentence it appears in.
        text = TextStyleUtil.makeSectionsBold(expirationText, quantityVoucherAvailability)
    }
}
