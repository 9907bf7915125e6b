/*
 * Keeps one E0.i_2 around ToggleIconContent.INSTANCE, created when the class loads.
 */
package app.ui.components;

public abstract class ToggleIconComposables {
    public static final E0.i_2 content = new E0.i_2(-401307150,
            ToggleIconContent.INSTANCE, false);

    public ToggleIconComposables() {
    }
}
