/*
 * Holds a process-wide, mutable scan timeout in seconds, 120 by default, read and written through
 * static accessors.
 */
package com.mineto.digital.msco.util.util;

public final class UtilSettings {
    public static final UtilSettings INSTANCE = new UtilSettings();
    public static final int $stable = 8;
    private static int scanTimeoutInSeconds = 120;

    private UtilSettings() {
    }

    public static final int getScanTimeoutInSeconds() {
        return scanTimeoutInSeconds;
    }

    /**
     * Stores any value as given, with no range check.
     */
    public static final void setScanTimeoutInSeconds(int value) {
        scanTimeoutInSeconds = value;
    }
}
