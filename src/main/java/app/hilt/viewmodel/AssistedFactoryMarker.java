/*
 * Marker interface extending FactoryMarker, with no members of its own.
 */
package app.hilt.viewmodel;

public interface AssistedFactoryMarker extends FactoryMarker {
}
