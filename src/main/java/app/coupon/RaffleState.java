package app.coupon;

/**
 * Marker type for raffle state passed into UiState; Default is no raffle.
 */
public interface RaffleState {
    /** No raffle to show. */
    RaffleState Default = new RaffleState() { };
}
