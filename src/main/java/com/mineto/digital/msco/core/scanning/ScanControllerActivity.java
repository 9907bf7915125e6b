/*
 * Base activity for the scan controller; subclasses decide how user input is blocked while a
 * product animates.
 */
package com.mineto.digital.msco.core.scanning;

import com.mineto.digital.msco.core.main.ControllerCompatActivity;

public abstract class ScanControllerActivity extends ControllerCompatActivity {
    public static final int $stable = 0;

    public abstract void setUserInteractionEnabledWhileAnimatingProduct(boolean enabled);
}
