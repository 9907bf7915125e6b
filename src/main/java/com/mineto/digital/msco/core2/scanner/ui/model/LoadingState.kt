package com.mineto.digital.msco.core2.scanner.ui.model

/** A scanned code is being looked up. */
data object LoadingState : ScannerOverlayState()
