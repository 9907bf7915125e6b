/*
 * Launches the cart screen from IntentProvider's CART intent with no input and turns the screen's
 * result code into a CartResult.
 */
package com.mineto.digital.msco.core.cart

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mineto.digital.msco.core.IntentProvider
import androidx.activity.result.contract.ActivityResultContract as ResultContract
internal class CartActivityResultContract : ResultContract<Void?, CartResult>() {
    override fun createIntent(context: Context, input: Void?): Intent =
        IntentProvider.getIntent(IntentProvider.Type.CART)

    override fun parseResult(resultCode: Int, intent: Intent?): CartResult {
        // Only the result code is read and the returned intent is ignored; any unlisted code,
        // including cancellation, gives UnknownResult.
        return when (resultCode) {
            Activity.RESULT_OK -> CartResult.SuccessResult
            2 -> CartResult.ScanOpenResult
            3 -> CartResult.CartActivityCannotHandleExitDetectedSiteEvent
            else -> CartResult.UnknownResult
        }
    }
}
