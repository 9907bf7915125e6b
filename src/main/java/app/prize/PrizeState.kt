package app.prize

/** The stored state of a raffle prize, from the pool ([Available]) to the user's activated one. */
enum class PrizeState { Available, InBucket, Reserved, Unlocked, Activated }
