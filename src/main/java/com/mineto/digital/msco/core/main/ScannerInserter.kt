/*
 * Pairs a scanner view inserter with a scan overlay inserter in one holder.
 */
package com.mineto.digital.msco.core.main

import com.mineto.digital.msco.core.scanning.ScanController

class ScannerInserter(val scannerViewInserter: ScanController.ScannerViewInserter,
						   val scanOverlayInserter: ScanOverlayInserter)
