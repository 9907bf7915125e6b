package com.mineto.digital.msco.core.support.ui.helper

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.util.span.CustomTypefaceSpan
import com.mineto.digital.msco.util.util.ContextProvider

/**
 * Output uses the default locale's decimal separator, so 1.5 may render as "1,50 €" instead of
 * "1.50 €".
 */
object PriceFormatter {

    /**
     * Formats the given [price] into a string that has the following format: *1.23 €*
     * @param price price in Euro.
     * @return formatted price with two fraction digits and the euro symbol.
     * */
    @JvmStatic
    fun format(price: Double) = "${"%.2f".format(price)} €"

    /**
     * Formats the given [salePrice] and [originalPrice] into a string formatted the as follows: *1.23 €* or *11.23 € 1.23 €*
     * @return a [SpannableString] - if there was no discount then just the formatted sale price
     * otherwise both prices are shown in a single string (original price crossed out)
     * */
    @JvmStatic
    fun formatPricesAndStyle(salePrice: Double, originalPrice: Double, isBold: Boolean): SpannableString {
        // Uses the default discount, secondary and regular colour resources.
        return formatPricesAndStyle(salePrice,
                                    R.color.sc_price_discounted,
                                    originalPrice,
                                    R.color.sc_price_secondary,
                                    isBold,
                                    R.color.sc_price_regular)
    }

    /**
     * Formats the given [salePrice] and [originalPrice] with the regular font and without coloring
     * @return a [SpannableString] - if there was no discount then just the formatted sale price
     * otherwise both prices are shown in a single string (original price crossed out)
     * */
    fun formatPrices(salePrice: Double, originalPrice: Double): SpannableString {
        val formattedSalePrice = format(salePrice)
        val formattedOriginalPrice = format(originalPrice)

        val priceString: SpannableString
        // Prices are compared after formatting, so values that differ only below a cent count as
        // no discount; an original price of zero means none was given.
        if (originalPrice == 0.00 || formattedSalePrice == formattedOriginalPrice) {
            priceString = SpannableString(formattedSalePrice)
            priceString.setSpan(
                CustomTypefaceSpan(ResourcesCompat.getFont(ContextProvider.context, R.font.sc_font_regular)),
                0, formattedSalePrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Original first, then a single space, then sale price; OFFSET skips that space when
            // the sale span starts.
            priceString = SpannableString("$formattedOriginalPrice $formattedSalePrice")
            priceString.setSpan(
                CustomTypefaceSpan(ResourcesCompat.getFont(ContextProvider.context, R.font.sc_font_regular)),
                0, formattedOriginalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceString.setSpan(StrikethroughSpan(), 0, formattedOriginalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Sale span starts after "original + space", e.g. "11.23 € 1.23 €": the original is 7
            // chars, so the sale span runs from 8 to 14.
            priceString.setSpan(
                CustomTypefaceSpan(ResourcesCompat.getFont(ContextProvider.context, R.font.sc_font_regular)),
                formattedOriginalPrice.length + OFFSET, priceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return priceString
    }

    /**
     * Formats the given [salePrice] and [originalPrice] into a string formatted the as follows: *1.23 €* or *11.23 € 1.23 €*
     * @param isBold whether the [R.font.sc_font_bold] or [R.font.sc_font_regular] should be used for the sale price
     * @param salePriceColor color of the sale price when there is a discount
     * @param secondaryPriceColor color of the crossed out original price when there is a discount
     * @param priceStringColor color of the whole string when there is no discount
     * @return a [SpannableString] - if there was no discount then just the formatted sale price
     * otherwise both prices are shown in a single string (original price crossed out)
     * */
    @JvmStatic
    fun formatPricesAndStyle(
        salePrice: Double,
        salePriceColor: Int,
        originalPrice: Double,
        secondaryPriceColor: Int,
        isBold: Boolean,
        priceStringColor: Int
    ): SpannableString {
        val formattedSalePrice = format(salePrice)
        val formattedOriginalPrice = format(originalPrice)

        val priceString: SpannableString
        // Same no-discount rule as formatPrices; here the whole string gets priceStringColor and
        // the chosen weight.
        if (originalPrice == 0.00 || formattedSalePrice == formattedOriginalPrice) {
            priceString = SpannableString(formattedSalePrice)
            priceString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ContextProvider.context, priceStringColor)),
                0, formattedSalePrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceString.setSpan(
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        ContextProvider.context,
                        if (isBold) R.font.sc_font_bold else R.font.sc_font_regular
                    )
                ),
                0, formattedSalePrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // The original price always uses the regular font; isBold only affects the sale part.
            priceString = SpannableString("$formattedOriginalPrice $formattedSalePrice")
            priceString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ContextProvider.context, secondaryPriceColor)),
                0, formattedOriginalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceString.setSpan(
                CustomTypefaceSpan(ResourcesCompat.getFont(ContextProvider.context, R.font.sc_font_regular)),
                0, formattedOriginalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceString.setSpan(StrikethroughSpan(), 0, formattedOriginalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ContextProvider.context, salePriceColor)),
                formattedOriginalPrice.length + OFFSET, priceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceString.setSpan(
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(
                        ContextProvider.context,
                        if (isBold) R.font.sc_font_bold else R.font.sc_font_regular
                    )
                ),
                formattedOriginalPrice.length + OFFSET, priceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return priceString
    }

    /**
     * Length of the single space between the two prices; must match the separator used when the
     * string is built.
     */
    private const val OFFSET = 1

}
