/*
 * A tracking page key for the overview in the "more" area.
 */
package app.tracking;

public abstract class MoreOverviewScreens {
    public static final PageKey overview = new PageKey("more", "overview");
}
