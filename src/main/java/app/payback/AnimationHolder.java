/*
 * Builds one static i_2 at class load from EmptyContentLambda.INSTANCE, a fixed integer key and
 * false.
 */
package app.payback;

import E0.i_2;

public abstract class AnimationHolder {
    public static final i_2 transition;

    static {
        EmptyContentLambda emptyContent = EmptyContentLambda.INSTANCE;
        transition = new i_2(-1080536149, emptyContent, false);
    }
}
