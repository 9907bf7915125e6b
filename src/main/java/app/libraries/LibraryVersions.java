/*
 * Builds a space-separated list of name/version tokens from a fixed set once at construction, and
 * on describe appends any versions held in the registry's shared HashSet.
 */
package app.libraries;

import B9.c_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
    public final c_2 registry;
    public final String versionsText;

    public LibraryVersions(Set<LibraryVersion> set, c_2 registry) {
        this.versionsText = formatVersions(set);
        this.registry = registry;
    }

    /**
     * Example: entries (a,1) and (b,2) give "a/1 b/2", in set iteration order; an empty set gives
     * an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> set) {
        StringBuilder sb2 = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion next = it.next();
            sb2.append(next.libraryName).append('/').append(next.version);
            // The separator goes only between entries, so there is no trailing space.
            if (it.hasNext()) {
                sb2.append(' ');
            }
        }
        return sb2.toString();
    }

    public final String describe() {
        c_2 registry = this.registry;
        Set<LibraryVersion> copy;
        // registry.b doubles as the lock; the unmodifiable set is a view of it, not a copy.
        synchronized ((HashSet) registry.b) {
            copy = Collections.unmodifiableSet((HashSet) registry.b);
        }
        if (copy.isEmpty()) {
            return this.versionsText;
        }
        // Versions registered at runtime follow the fixed ones
        StringBuilder append = new StringBuilder().append(this.versionsText).append(' ');
        Set<LibraryVersion> registered;
        synchronized ((HashSet) registry.b) {
            registered = Collections.unmodifiableSet((HashSet) registry.b);
        }
        return append.append(formatVersions(registered)).toString();
    }
}
