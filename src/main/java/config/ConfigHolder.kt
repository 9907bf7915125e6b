/*
 * Holds one on/off flag, which is read through isEnabled.
 */
package config

/** Switch for the app's own account login (OpenID discovery at start); off in this build. */
class ConfigHolder(val enabled: Boolean = false)

fun isEnabled(config: ConfigHolder): Boolean = config.enabled
