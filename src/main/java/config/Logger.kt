package config

/** The app's logging: enabled in debuggable builds, where the screens may also show internal ids. */
class Logger(val isEnabled: Boolean)
