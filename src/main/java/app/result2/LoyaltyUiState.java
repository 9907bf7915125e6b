/*
 * Contract with a single query, isLoading, which LoadingResult answers with true.
 */
package app.result2;

public interface LoyaltyUiState {

    boolean isLoading();
}
