/*
 * Keeps one composable lambda wrapping SignInContent.INSTANCE, built once when the class is first
 * loaded.
 */
package app.auth4;

public abstract class ComposableSingletons {
    public static final E0.i_2 cachedLambda;

    static {
        SignInContent signInContent = SignInContent.INSTANCE;
        cachedLambda = new E0.i_2(-387448425, signInContent, false);
    }
}
