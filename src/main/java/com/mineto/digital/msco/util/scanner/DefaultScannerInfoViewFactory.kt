/*
 * Creates the default info view for the requested type, passing no XML attributes or style.
 */
package com.mineto.digital.msco.util.scanner

import android.content.Context

class DefaultScannerInfoViewFactory: ScannerInfoViewFactory
{
	override fun createScannerInfoView(context: Context, type: ScannerInfoViewType): DefaultScannerInfoView = DefaultScannerInfoView(context, type = type)
}
