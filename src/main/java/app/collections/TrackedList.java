/*
 * Combines the raw java.util.List contract with MutableListMarker and declares nothing else.
 */
package app.collections;

import markers.MutableListMarker;

import java.util.List;

public interface TrackedList extends List, MutableListMarker {
}
