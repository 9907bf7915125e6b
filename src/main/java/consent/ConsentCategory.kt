package consent

/** The consent categories a tracker can depend on. */
enum class ConsentCategory { Marketing }
