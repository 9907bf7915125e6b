/*
 * Tracking page keys for the favorite list's context menu, my-lists, invite-friends and users
 * views. Each key shares favorite_list as its first part.
 */
package app.tracking;

public abstract class FavoriteListScreens {
    public static final PageKey contextMenu = new PageKey("favorite_list", "context_menu");
    public static final PageKey myLists = new PageKey("favorite_list", "my_lists");
    public static final PageKey inviteFriends = new PageKey("favorite_list", "inviteFriends");
    public static final PageKey users = new PageKey("favorite_list", "users");
}
