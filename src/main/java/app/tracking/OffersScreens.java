/*
 * Tracking page keys for offers and their category menu.
 */
package app.tracking;

public abstract class OffersScreens {
    public static final PageKey offers = new PageKey("offers", null);
    public static final PageKey categoryMenu = new PageKey("offers", "category_menu");
}
