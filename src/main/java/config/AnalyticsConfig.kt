package config

import app.tracking.PageKey

/** The analytics set-up of the build: production, or the trackers' sandbox. */
class AnalyticsConfig(val environment: String = "production") {
    /** A page's tracking values: its key, channel and hierarchy, with the environment. */
    fun toStringMap(page: PageKey): Map<String, String> = mapOf(
        "page.name" to page.key,
        "page.channel" to page.channel,
        "page.hierarchy" to (page.hierarchy ?: "not_set"),
        "app.environment" to environment,
    )
}
