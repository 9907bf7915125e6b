package app.prize

/** How a won prize is shown: the colour behind a valid prize and its activate/redeem buttons. */
data class PrizeWonTemplate(
    val validBackgroundColor: String,
    val buttonActivate: ButtonTemplate,
    val buttonRedeem: ButtonTemplate
)
