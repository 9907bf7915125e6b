/*
 * Keeps the add-to-cart input field and its view state in step with each edit. On every text
 * change it moves the cursor to the end and runs the validator against the new text, the previous
 * accepted text and the action's info. It may rewrite the field and show an error, and on valid
 * input it stores the parsed value and text back on the view. Finally it refreshes the button's
 * enabled state and trims the placeholder hint.
 */
package com.mineto.digital.msco.core.search.no_barcode.special_input

import android.text.Editable
import android.text.TextWatcher

internal class AddToCartActionInputWatcher(private val actionView: AddToCartActionView) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // unused
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // With no add-to-cart action, the `!!` accesses below would throw, so edits are ignored.
        if (actionView.product?.addToCartAction == null) return

        // Posted so the selection is set after the current edit has been applied to the field.
        actionView.binding.latcaiValueEdt.post { moveCursorToEnd(actionView) }

        val validationResult = AddToCartActionInputValidator.validate(
            sequence,
            actionView.valueText,
            actionView.product!!.addToCartAction!!.info
        )

        validationResult.replacementText?.let {
            // setText calls this watcher again with the replacement text, which is then validated
            // in turn.
            actionView.binding.latcaiValueEdt.setText(it)
        }

        validationResult.errorMessage?.let {
            actionView.showInputError(it)
        }

        val value = validationResult.value
        val valueText = validationResult.valueText

        if (!validationResult.isValid || value == null || valueText == null) return

        actionView.value = value
        actionView.valueText = valueText

        // Zero never enables the button, even when minValue is 0.
        @Suppress("KotlinConstantConditions")
        actionView.binding.latcaiAddToCartBtn.isEnabled =
            actionView.info.minValue <= actionView.value && actionView.value <= actionView.info.maxValue && actionView.value != 0

        // Shows the rest of the hint still to type: hint "0.000 kg" with input "1.2" gives "00
        // kg"; with input "1" it gives ".000 kg".
        val hintTxt = if (actionView.valueText.contains('.')) {
            val digitsAfterDecimalPointInInput = actionView.valueText.substringAfter('.', "").length
            val digitsAfterDecimalPointInHint = actionView.hint.substringAfter('.', actionView.hint)
            digitsAfterDecimalPointInHint.drop(digitsAfterDecimalPointInInput)
        } else {
            if (actionView.valueText.isNotEmpty()) {
                actionView.hint.drop(1)
            } else {
                actionView.hint
            }
        }

        actionView.binding.latcaiHintTxt.text = hintTxt
    }

    override fun afterTextChanged(s: Editable) {
        // unused
    }

    private fun moveCursorToEnd(actionView: AddToCartActionView) {
        actionView.binding.latcaiValueEdt.setSelection(actionView.binding.latcaiValueEdt.length())
    }
}
