/*
 * Exposes one PerfLogger, fetched once when the class is initialised.
 */
package app.perf;

import perfcore.PerfComponent;
import perflog.PerfLogger;

public final class PerfConfigHolder implements PerfComponent
{
    public static final PerfLogger sharedInstance = PerfLogger.getInstance();
}
