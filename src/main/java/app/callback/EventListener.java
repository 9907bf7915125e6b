/*
 * Single-method listener that is handed an ImageRef on dispatch.
 */
package app.callback;

public interface EventListener {
    void dispatch(ImageRef ref);
}
