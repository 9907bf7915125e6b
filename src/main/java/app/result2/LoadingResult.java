/*
 * LoyaltyUiState for the loading case: isLoading always returns true and the class holds no data.
 */
package app.result2;

public final class LoadingResult implements LoyaltyUiState {
    @Override
    public final boolean isLoading() {
        return true;
    }
}
