package app.viewmodel2;

/**
 * A single stateless screen action, compared by identity.
 */
public final class PrimaryAction implements ScreenAction {
    public static final PrimaryAction INSTANCE = new PrimaryAction();
}
