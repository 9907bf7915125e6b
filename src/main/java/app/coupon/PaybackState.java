package app.coupon;

/**
 * Marker type for payback state passed into UiState; Default is no PAYBACK login.
 */
public interface PaybackState {
    /** No PAYBACK login to show. */
    PaybackState Default = new PaybackState() { };
}
