/*
 * Types for what the add-items screen asks for and the suggestions it gets back.
 */
package app.grocery

/** What the add-items screen is asked for: nothing yet, a category or a typed search. */
sealed interface MessageEvent {
    data object Cleared : MessageEvent
}

/**
 * Market is only another name for MessageEvent.
 */
typealias Market = MessageEvent

/** Where a group of suggestions comes from: a category or a search. */
sealed interface SuggestionSource

/** The suggestions on screen: none, or one group of items. */
sealed interface SuggestionGroup

/**
 * Emitted when a category uuid matches no category.
 */
data object NoSuggestions : SuggestionGroup
