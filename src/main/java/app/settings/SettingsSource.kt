package app.settings

/** The app's feature switches and remote settings. */
class SettingsSource
