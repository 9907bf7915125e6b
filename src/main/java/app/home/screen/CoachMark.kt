package app.home.screen

/** The coach marks of the shopping-list tab: the add field, the first item, the lists menu. */
enum class CoachMark { Add, Check, Menu }
