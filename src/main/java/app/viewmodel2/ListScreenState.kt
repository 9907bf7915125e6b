package app.viewmodel2

/** The list-options screen's state; ListState is its data form. */
sealed interface ListScreenState
