/*
 * Suspending wrapper that makes one call on the given source with argument 0.
 */
package app.grocery

import e0.x_2

suspend fun refreshSuggestionsJob(source: x_2) {
    source.i(0)
}
