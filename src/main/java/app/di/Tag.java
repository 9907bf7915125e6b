/*
 * Marker interface with no members; AppInitializers implements it.
 */
package app.di;

public interface Tag {
}
