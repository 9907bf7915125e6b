package com.mineto.digital.msco.core2.scanner.ui.model

/** The scanner waits for the next code; no overlay is shown. */
data object ReadyState : ScannerOverlayState()
