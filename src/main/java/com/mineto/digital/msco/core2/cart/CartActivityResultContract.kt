/*
 * Lets a caller start CartActivity without input and turns the code it finishes with into a
 * CartResult.
 */
package com.mineto.digital.msco.core2.cart

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.mineto.digital.msco.core2.ExperimentalMscoApi

@ExperimentalMscoApi
class CartActivityResultContract : ActivityResultContract<Void?, CartResult>() {
    override fun createIntent(context: Context, input: Void?) = Intent(context, CartActivity::class.java)

    @ExperimentalMscoApi
    override fun parseResult(resultCode: Int, intent: Intent?) = when (resultCode) {
        Activity.RESULT_OK -> CartResult.SuccessResult
        CartActivity.OPEN_SCANNER_RESULT -> CartResult.ScanOpenResult
        CartActivity.CART_ACTIVITY_CANNOT_HANDLE_EXIT_DETECTED_STORE_EVENT -> CartResult.CartActivityCannotHandleExitDetectedSiteEvent
        else -> CartResult.UnknownResult
    }
}
