package app.coach

/**
 * The coach steps in their stored order. MenuItemsBuilder reads the shopping list's by position:
 * 2 is the add mark, 3 the check mark, 4 the menu mark.
 */
enum class Step { Available, Intro, Adding, Checking, MenuOpening, WebCoachEmailing, DiscoverySubmit }
