package settings

import checks.EntryChecks

data class Parameters(
    val entries: Map<String, Any?>,
) : Iterable<Pair<String, Any?>> {

    override fun iterator(): Iterator<Pair<String, Any?>> {
        // Each value is checked, and the pairs carry the key with its value.
        return entries.map { (key, value) ->
            EntryChecks.check(value)
            // Every value must pass EntryChecks before iteration yields anything; a failing check
            // stops the whole map.
            key to value
        }.iterator()
    }

    companion object {
        /**
         * Shared instance for the no-entries case, so callers need not allocate their own.
         */
        val EMPTY = Parameters(emptyMap())
    }
}
