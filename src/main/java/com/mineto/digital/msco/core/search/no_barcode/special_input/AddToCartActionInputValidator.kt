package com.mineto.digital.msco.core.search.no_barcode.special_input

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.networking.product.AddToCartActionInfo
import com.mineto.digital.msco.util.util.ContextProvider

object AddToCartActionInputValidator {

    data class Result(val isValid: Boolean,
                      val replacementText: String? = null,
                      val errorMessage: String? = null,
                      val value: Int? = null,
                      val valueText: String? = null)

    /**
     * Rules run on the whole text after the edit; replacementText is either the corrected text or
     * changedInput, and errorMessage is only set for some rejections.
     */
    fun validate(currentInputText: CharSequence?, changedInput: String?, actionInfo: AddToCartActionInfo): Result {
        val formatter = AddToCartActionInputFormatter

        val inputText = formatter.cleanLocaleSpecificDecimalPoint(currentInputText.toString())
        val context = ContextProvider.context

        /**
         * Order matters: the leading-zero and lone-dot rewrites must run before the length limit,
         * or "05" would be judged by its digit count.
         */
        when {
            // number with just a delimiter, prepend a 0
            inputText.length == 1 && inputText.contains('.')
            -> return Result(true, "0.")
            // more than one delimiters -> invalid
            inputText.length > 2 && inputText.filter { it == '.' }.length > 1
            -> return Result(false, changedInput, context.getString(R.string.sc_weight_input_error_invalid_input))
            // zero followed by a digit, put a delimiter in between
            inputText.length == 2 && inputText.first() == '0' && !inputText.contains('.')
            -> return Result(true, "0.${inputText[1]}")
            // amount is too big
            inputText.length > actionInfo.digitsBeforeDecimalPoint && !inputText.contains('.')
            -> return Result(false, changedInput, context.getString(R.string.sc_fractional_quantity_amount_too_large))
            // does not specify fractional input, but the text contains the point
            inputText.contains('.') && actionInfo.digitsAfterDecimalPoint == 0
            -> return Result(false, changedInput, context.getString(R.string.sc_weight_input_error_invalid_input))
            // too many digits after the point
            inputText.contains('.') && inputText.substringAfter('.').length > actionInfo.digitsAfterDecimalPoint
            -> return Result(false, changedInput)
        }

        /**
         * Unparseable text counts as 0 here; the checks below then handle it.
         */
        val value = formatter.convertInputToValue(inputText, actionInfo.digitsAfterDecimalPoint) ?: 0
        return when {
            value > actionInfo.maxValue -> {
                Result(false, changedInput, context.getString(R.string.sc_fractional_quantity_amount_too_large))
            }
            else -> {
                // the number has to be at least equal to the minPossibleValue
                val digitsAmount = if (inputText.contains('.')) {
                    // With a dot present, the integer part is taken as complete and only the
                    // missing fraction digits are filled.
                    inputText.substringBefore('.').length + actionInfo.digitsAfterDecimalPoint
                } else {
                    actionInfo.digitsBeforeDecimalPoint + actionInfo.digitsAfterDecimalPoint
                }
                // Filling the missing digits with 9 gives the largest value this prefix can still
                // reach: "0.0" with 3 fraction digits becomes 99. Only if even that is below
                // minValue is the input rejected.
                val minInputPossibleValue = inputText.replace(".", "").padEnd(digitsAmount, '9').toInt()

                when {
                    // A zero result is rejected even when minValue is 0.
                    minInputPossibleValue < actionInfo.minValue || minInputPossibleValue == 0 -> {
                        // the value is too low. We cannot stop the user from typing, because up until there
                        // the value might be lower. However, handle it at least
                        val minimumAmount = when {
                            // A minValue of 0 cannot be shown as a useful lower bound, so the
                            // generic error is used.
                            actionInfo.minValue != 0 -> {
                                context.getString(R.string.sc_weight_input_error_too_low,
                                        formatter.convertValueToInput(actionInfo.minValue,
                                                actionInfo.digitsBeforeDecimalPoint,
                                                actionInfo.digitsAfterDecimalPoint) + " ${actionInfo.humanReadableUnit}")
                            }
                            else -> context.getString(R.string.sc_weight_input_error_invalid_input)
                        }
                        Result(false, changedInput, minimumAmount)
                    }
                    else -> Result(
                            isValid = true,
                            value = value,
                            valueText = inputText
                    )
                }
            }
        }
    }
}
