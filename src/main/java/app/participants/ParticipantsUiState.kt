package app.participants

/** The participants screen's state; ParticipantsState is its data form. */
sealed interface ParticipantsUiState
