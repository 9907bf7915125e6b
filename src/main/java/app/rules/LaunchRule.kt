package app.rules

/**
 * Pairs a [condition] with its [consequenceList].
 */
data class LaunchRule(
    val condition: Any,
    val consequenceList: List<Any>,
)
