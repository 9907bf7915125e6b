/*
 * Three monitoring kinds, stored by StateContinuation in its source field.
 */
package app.monitoring;

public enum MonitorKind {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
