/*
 * Wraps a single public HashMap field, which stays null until something assigns it.
 */
package app.state;

import java.util.HashMap;

public final class AttributeStore {
    public HashMap attributes;
}
