/*
 * Four distinct screen actions with no data. They do not override equals, so each one matches only
 * itself.
 */
package app.viewmodel2;

public final class FilterOption implements ScreenAction {
    public static final FilterOption first = new FilterOption();
    public static final FilterOption second = new FilterOption();
    public static final FilterOption third = new FilterOption();
    public static final FilterOption fourth = new FilterOption();
}
