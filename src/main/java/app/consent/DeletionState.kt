/*
 * Two-state progress of the data deletion request: idle or running.
 */
package app.consent

/**
 * Progress of the "delete my data" request.
 */
sealed interface DeletionState {
    data object NoOp : DeletionState

    data object InProgress : DeletionState
}
