package config

/** Switch for the app's own account login (OpenID discovery at start). */
class ConfigHolder
