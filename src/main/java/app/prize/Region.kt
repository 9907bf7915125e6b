package app.prize

/** A sales region a raffle runs in, by its id (as a market's region names it). */
data class Region(
    val id: String
)
