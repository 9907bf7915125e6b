/*
 * Sealed root of the scanner overlay states, so a when over its subclasses can be exhaustive.
 */
package com.mineto.digital.msco.core2.scanner.ui.model

sealed class ScannerOverlayState
