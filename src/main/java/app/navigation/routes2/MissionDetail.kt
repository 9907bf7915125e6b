/*
 * Serializable value holding only a mission id, so kotlinx.serialization can encode and decode it.
 */
package app.navigation.routes2

import kotlinx.serialization.Serializable

@Serializable
data class MissionDetail(
    val missionId: String,
)
