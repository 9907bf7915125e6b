/*
 * Exposes one Lazy built at class load by CrashLogger.createLazy with DefaultInitializer.INSTANCE
 * and thread-safety mode NONE.
 */
package app.lazy;

import app.common.CrashLogger;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyHolder {
    public static final Lazy lazyBinding;

    static {
        lazyBinding = CrashLogger.createLazy(LazyThreadSafetyMode.NONE, DefaultInitializer.INSTANCE);
    }
}
