package app.consent

import kotlinx.serialization.Serializable

/** Privacy and notifications. */
@Serializable
data object ConsentRoute
