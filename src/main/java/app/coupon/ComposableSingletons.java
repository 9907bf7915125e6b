/*
 * Creates two shared composable lambda holders once, at class load. One wraps ScreenComposable and
 * the other wraps EmptyContentLambda, each with its own fixed integer key.
 */
package app.coupon;

import E0.i_2;

public abstract class ComposableSingletons {
    public static final i_2 LAMBDA_1;
    public static final i_2 LAMBDA_2;

    static {
        ScreenComposable screenComposable = ScreenComposable.INSTANCE;
        LAMBDA_1 = new i_2(1566732082, screenComposable, false);
        EmptyContentLambda emptyContentLambda = EmptyContentLambda.instance;
        LAMBDA_2 = new i_2(-907279227, emptyContentLambda, false);
    }
}
