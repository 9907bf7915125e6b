/*
 * Wraps a backend UiError as a scan error that the scanner overlay can show.
 */
package com.mineto.digital.msco.core2.scanner.ui.model

import com.mineto.digital.msco.util.network.response.UiError

data class BackendErrorState(
    val error: UiError,
) : ScanErrorState()
