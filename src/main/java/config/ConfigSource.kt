package config

/** The build's environment: preview builds read the consent settings' preview version. */
class ConfigSource(val kind: String = "prod")
