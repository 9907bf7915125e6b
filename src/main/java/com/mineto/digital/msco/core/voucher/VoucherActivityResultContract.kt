/*
 * Launches the voucher screen through the Activity Result API and reports back only whether it
 * finished with RESULT_OK; it takes no input.
 */
package com.mineto.digital.msco.core.voucher

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.mineto.digital.msco.core.IntentProvider

class VoucherActivityResultContract: ActivityResultContract<Void?, Boolean>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        return IntentProvider.getIntent(IntentProvider.Type.VOUCHER)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any data in the returned intent is ignored.
        return resultCode == RESULT_OK
    }

}
