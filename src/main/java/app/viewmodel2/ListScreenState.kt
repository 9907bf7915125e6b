package app.viewmodel2

/** The list-options screen's state; ListState is its data form. */
sealed interface ListScreenState

/** The state before the active list is known (ScreenViewModel starts in it). */
enum class ScreenState : ListScreenState { INITIAL }
