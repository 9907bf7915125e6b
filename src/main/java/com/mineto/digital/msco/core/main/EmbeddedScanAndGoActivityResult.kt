/*
 * Outcomes of EmbeddedScanAndGoActivity, decoded from its result code by
 * EmbeddedScanAndGoActivityResultContract.
 */
package com.mineto.digital.msco.core.main

sealed class EmbeddedScanAndGoActivityResult {

    data object SuccessResult : EmbeddedScanAndGoActivityResult()

    object ExitedDetectedStoreInCartActivity : EmbeddedScanAndGoActivityResult()

    object UnknownResult : EmbeddedScanAndGoActivityResult()
}
