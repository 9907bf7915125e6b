/*
 * Package-private empty marker type, used as the lookup class in
 * DelegatingViewModelFactory.create.
 */
package app.hilt.viewmodel;

interface FactoryMarker {
}
