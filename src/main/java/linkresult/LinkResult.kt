package linkresult

/** What DynamicLinksHandler made of an intent. */
sealed interface LinkResult

/** A dynamic link that carries a raffle event. */
data class EventLink(val event: String?) : LinkResult

/** A dynamic link that could not be resolved for lack of a connection. */
data object NoInternet : LinkResult

/** Not a dynamic link: the intent goes on to the deep-link handling. */
data object NotDynamicLink : LinkResult
