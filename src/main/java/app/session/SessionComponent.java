package app.session;

/** Entry point of the session's objects that the application's component serves; it names no member. */
public interface SessionComponent {
}
