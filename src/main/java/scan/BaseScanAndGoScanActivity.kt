package scan

import com.mineto.digital.msco.core.main.EmbeddedScanAndGoActivity

/** The app's scan & go scan screens: the module's embedded scanner, whose views its subclasses adjust. */
abstract class BaseScanAndGoScanActivity : EmbeddedScanAndGoActivity()
