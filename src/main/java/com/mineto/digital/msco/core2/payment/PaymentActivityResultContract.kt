/*
 * Launches PaymentActivity with no input and turns the result code it returns into a
 * PaymentActivityIntentResult. The class is open, so it can be subclassed.
 */
package com.mineto.digital.msco.core2.payment

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

open class PaymentActivityResultContract : ActivityResultContract<Unit, PaymentActivityIntentResult>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, PaymentActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentActivityIntentResult {
        // Only RESULT_OK counts as success. RESULT_CANCELED or any other code yields
        // PaymentCanceledResult, and the returned intent is never read.
        return if (resultCode == Activity.RESULT_OK) {
            PaymentActivityIntentResult.PaymentSuccessResult
        } else {
            PaymentActivityIntentResult.PaymentCanceledResult
        }
    }
}
