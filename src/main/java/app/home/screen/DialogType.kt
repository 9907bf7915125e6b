package app.home.screen

/** The join-by-code dialog of the shopping list tab. */
enum class DialogType { Loading, ShowDialog, ShowErrorDialog, ShowJoiningDialog }
