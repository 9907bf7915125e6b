/*
 * Launches EmbeddedScanAndGoActivity without input and turns its result code into an
 * EmbeddedScanAndGoActivityResult; the returned intent is never read.
 */
package com.mineto.digital.msco.core.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

open class EmbeddedScanAndGoActivityResultContract : ActivityResultContract<Unit, EmbeddedScanAndGoActivityResult>() {

    override fun createIntent(context: Context, input: Unit): Intent = EmbeddedScanAndGoActivity.createIntent(context)

    /**
     * Any other code becomes UnknownResult, including RESULT_CANCELED when the screen closes
     * without setting a result.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): EmbeddedScanAndGoActivityResult = when (resultCode) {
        Activity.RESULT_OK -> EmbeddedScanAndGoActivityResult.SuccessResult
        // Result code for leaving the detected store from the cart
        3 -> EmbeddedScanAndGoActivityResult.ExitedDetectedStoreInCartActivity
        else -> EmbeddedScanAndGoActivityResult.UnknownResult
    }
}
