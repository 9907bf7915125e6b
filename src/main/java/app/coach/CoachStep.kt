/*
 * Pairs a coach step with a list type and a visibility flag.
 */
package app.coach

data class CoachStep(val stepId: Step, val listType: ListType, val show: Boolean)
