package app.prize

/** The confetti shot on the win screen, in the raffle's colours (hex strings). */
data class Confetti(
    val colors: List<String>
)
