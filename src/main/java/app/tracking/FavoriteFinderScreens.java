/*
 * Tracking page keys for the favorite list and the product finder.
 */
package app.tracking;

public abstract class FavoriteFinderScreens {
    public static final PageKey favoriteList = new PageKey("favorite_list", null);
    public static final PageKey productFinder = new PageKey("product_finder", null);
}
