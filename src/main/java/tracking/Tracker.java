/*
 * Lets a caller read and switch one tracking service's enabled flag.
 */
package tracking;

/** A tracking service the app can switch on and off (analytics, crash reports, marketing). */
public interface Tracker {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
