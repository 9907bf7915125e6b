package app.rules

/**
 * A consequence of a launch rule, identified by [id] and [type],
 * with an optional [detail] map.
 */
data class RuleConsequence(val id: String, val type: String, val detail: Map<String, Any?>?)
