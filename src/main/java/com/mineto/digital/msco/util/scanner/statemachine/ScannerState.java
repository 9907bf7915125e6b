/*
 * A state with a required entry hook and an exit hook that does nothing by default.
 */
package com.mineto.digital.msco.util.scanner.statemachine;

public interface ScannerState {
    void onEnterState();

    default void onExitState() {
    }

    public final class DefaultImpls {
        public static void onExitState(ScannerState state) {
        }
    }
}
