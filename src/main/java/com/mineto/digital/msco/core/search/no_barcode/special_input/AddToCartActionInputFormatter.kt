package com.mineto.digital.msco.core.search.no_barcode.special_input

import kotlin.math.pow

import timber.log.Timber

/**
 * Formats the (user) input string for an [AddToCartActionInputType]. Also, it parses the input and
 * re-encodes it into a *machine-readable* format.
 *
 * This cleans up inconsistencies resulting from the (user) input being locale-specific. For example, a German
 * user could pass "10,5", whereas the same value is "10.5" on the Backend's side.
 *
 * E.g. The input value is "01.5", but it is expected to be in the format: "01.500" (weight in kg)
 * -> The output value is 1500 gramms.
 */
object AddToCartActionInputFormatter {

    /**
     * Ensure that the value contains the same [formatStringDelimiter], regardless of the current
     * Locale. Because the formatting of decimal numbers varies between locales, the the user input
     * has to be mapped to this [formatStringDelimiter] before it is further processed for business
     * logic.
     */
    const val formatStringDelimiter: Char = '.'


    /**
     * Converts the input value into a numeric value, with [digitsAfterDecimalPoint] digits after
     * the delimiter of a decimal number.
     *
     * Examples:
     * > *Expected _digitsAfterDecimalPoint_ is 3*
     * - input is "01.5", the output is 1500
     * - input is "01", the output is 1000
     * - input is "01.500", the output is 1500
     *
     * @param digitsAfterDecimalPoint the amount of digits expected after the delimiter
     * @return the numeric value with [digitsAfterDecimalPoint] digits after the delimiter
     */
    fun convertInputToValue(input: String, digitsAfterDecimalPoint: Int): Int? {
        // Commas become dots first, so "10,5" parses like "10.5"; the double is only used as a
        // validity gate, the value itself is built from the string parts.
        return cleanLocaleSpecificDecimalPoint(input).let {
            // tries to parse the input into a decimal number
            it.toDoubleOrNull()?.let { _ ->
                val parts = it.split(formatStringDelimiter)
                // An empty or sign-only integer part counts as 0, so ".5" with 3 digits gives 0 +
                // 500 = 500.
                val prefix = (parts[0].toIntOrNull() ?: 0) *
                        10.0.pow(digitsAfterDecimalPoint).toInt()

                if (parts.size > 1) {
                    // Extra fraction digits are cut, not rounded: "1.2345" with 3 digits gives
                    // 1000 + 234 = 1234.
                    val truncatedSuffix = if (parts[1].length > digitsAfterDecimalPoint) {
                        Timber.d("The input contains more than $digitsAfterDecimalPoint digits! Truncating...")
                        parts[1].substring(0, digitsAfterDecimalPoint)
                    } else
                        parts[1]

                    // Right-padding turns "5" into "500", so the fraction is scaled to the same
                    // unit as the prefix.
                    val paddedSuffix = truncatedSuffix.padEnd(digitsAfterDecimalPoint, '0')

                    val suffix = paddedSuffix.toIntOrNull() ?: 0
                    // The suffix is added, not subtracted, so a negative integer part such as
                    // "-1.5" gives -1000 + 500 = -500.
                    prefix + suffix
                } else {
                    prefix
                }
            } ?: run {
                Timber.d("Failed to convert string '$input' to number value!")
                null
            }
        }
    }

    /**
     * Used to show the user the **human readable** input value the value of the [AddToCartActionInput]
     * is corresponding to.
     * @param value the numeric value
     * @param digitsBeforeDecimalPoint the amount of digits **before** the delimiter.
     * * @param digitsAfterDecimalPoint the amount of digits **after** the delimiter.
     * @return **human readable** string input value
     */
    fun convertValueToInput(value: Int, digitsBeforeDecimalPoint: Int, digitsAfterDecimalPoint: Int): String {
        val totalDigits = digitsBeforeDecimalPoint + digitsAfterDecimalPoint

        // only take the total amount of digits
        var convertedValue = if (value.toString().length > totalDigits)
            // Extra digits are dropped from the right, not the left, so the leading digits are
            // kept.
            value.toString().substring(0, totalDigits)
        else
            value.toString()

        // With 3 fraction digits, 5 becomes "0005" and then "0.005", so there is always at least
        // one digit before the dot.
        if (convertedValue.length <= digitsAfterDecimalPoint) {
            // ensure that there are enough leading zeroes in the string, with at least one character
            // before the delimiter.
            convertedValue = convertedValue.padStart(digitsAfterDecimalPoint + 1, '0')
        }

        // Do not put a delimiter if not needed
        if (digitsAfterDecimalPoint != 0) {
            // For 1500 with 3 fraction digits the split is "1" and "500", giving "1.500".
            val prefix = convertedValue.substring(0, convertedValue.length - digitsAfterDecimalPoint)
            val suffix = convertedValue.substring(convertedValue.length - digitsAfterDecimalPoint)
            convertedValue = prefix + "$formatStringDelimiter" + suffix
        }
        return convertedValue
    }

    /**
     * Convert locale-specific decimal point delimiter to $formatStringDelimiter
     */
    fun cleanLocaleSpecificDecimalPoint(input: String): String {
        // Only commas are mapped; any other separator passes through unchanged.
        return input.replace(',', formatStringDelimiter)
    }
}
