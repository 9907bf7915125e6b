/*
 * Declares two serializable, argument-free route objects for type-safe navigation; each carries no
 * fields.
 */
package app.raffle6

import kotlinx.serialization.Serializable

// The two raffle routes CustomNavigationActions names (its indices 2 and 3), written from that caller; nothing
// in the tree navigates through those indices, and no graph registers the routes.
@Serializable
data object RaffleStart

@Serializable
data object RaffleInfo
