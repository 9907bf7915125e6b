package config

/** Whether the app logs verbosely: only debug builds do; this is a release build. */
class VerboseConfig(val enabled: Boolean = false)
