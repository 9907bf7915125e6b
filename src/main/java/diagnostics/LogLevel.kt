package diagnostics

import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore

/** The Adobe SDK's log level by number: 0 errors, 1 warnings, 2 debug, 3 verbose. */
var logLevel: Int
    get() = MobileCore.getLogLevel().ordinal
    set(value) = MobileCore.setLogLevel(LoggingMode.entries[value])
