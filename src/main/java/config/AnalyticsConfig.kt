package config

/** The analytics set-up of the build: production, or the trackers' sandbox. */
class AnalyticsConfig(val environment: String = "production")
