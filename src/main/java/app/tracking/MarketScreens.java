/*
 * Tracking page keys for the market search, its result view and market detail.
 */
package app.tracking;

public abstract class MarketScreens {
    public static final PageKey search = new PageKey("market", "search");
    public static final PageKey searchResult = new PageKey("market", "search:result");
    public static final PageKey detail = new PageKey("market", "detail");
}
