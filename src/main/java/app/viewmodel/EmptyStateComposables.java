/*
 * Builds two E0.i_2 values when the class loads: one around EmptyStateContent.INSTANCE, one around
 * LoadingLayoutContentKt.getLoadingLayoutContent().
 */
package app.viewmodel;

public abstract class EmptyStateComposables {
    public static final E0.i_2 emptyContent = new E0.i_2(429463866, EmptyStateContent.INSTANCE, false);
    public static final E0.i_2 emptyActionContent = new E0.i_2(-1104736376, LoadingLayoutContentKt.getLoadingLayoutContent(), false);

    public EmptyStateComposables() {
    }
}
