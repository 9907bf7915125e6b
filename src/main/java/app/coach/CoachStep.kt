package app.coach

/**
 * Whether the step with this id is shown on the given screen.
 */
data class CoachStep(val id: Step, val screen: Destination, val show: Boolean)
