package app.coupon;

/**
 * Marker type for raffle state passed into UiState. It declares no members.
 */
public interface RaffleState {
    /** No raffle to show. */
    RaffleState Default = new RaffleState() { };
}
