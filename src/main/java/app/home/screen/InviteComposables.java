/*
 * Holds shared ComposableContent instances under fixed keys. The sheet and empty contents reuse
 * IconContent's primary and secondary icons, and the dialog content wraps RevealComposable.
 */
package app.home.screen;

import composable.ComposableContent;

public abstract class  InviteComposables   {

    public static final ComposableContent sheetContent = new ComposableContent(783056636, IconContent.primary, false);
    public static final ComposableContent dialogContent = new ComposableContent(-1837293556, RevealComposable.INSTANCE, false);
    public static final ComposableContent emptyContent = new ComposableContent(2007896060, IconContent.secondary, false);

    static {
        new ComposableContent(927639564, PlaceholderComposable.INSTANCE, false);
    }
}
