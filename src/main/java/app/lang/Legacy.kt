package app.lang

/** Marks a route or screen kept for the version before the new code screen. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Legacy
