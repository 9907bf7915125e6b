/*
 * Tracking page keys for each raffle step: start, login, play, won, lost and prize detail. All of
 * them share raffle as the first part.
 */
package app.tracking;

public abstract class RaffleScreens {
    public static final PageKey start = new PageKey("raffle", "start");
    public static final PageKey login = new PageKey("raffle", "login");
    public static final PageKey play = new PageKey("raffle", "play");
    public static final PageKey won = new PageKey("raffle", "won");
    public static final PageKey lost = new PageKey("raffle", "lost");
    public static final PageKey prizeDetail = new PageKey("raffle", "prize_detail");
}
