package app.coupon;

/**
 * Marker type for payback state passed into UiState. It declares no members.
 */
public interface PaybackState {
    /** No PAYBACK login to show. */
    PaybackState Default = new PaybackState() { };
}
