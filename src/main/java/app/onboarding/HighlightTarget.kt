package app.onboarding

/** Elements the onboarding highlights point at. */
enum class HighlightTarget { RafflePrizeActivation }
