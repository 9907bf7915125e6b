/*
 * Sealed error branch under ScannerOverlayState, so errors are shown through the same overlay
 * state.
 */
package com.mineto.digital.msco.core2.scanner.ui.model

sealed class ScanErrorState : ScannerOverlayState()
