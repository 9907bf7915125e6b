package app.settings

import android.content.Context

/** Where the settings are kept. */
class SettingsStore(val context: Context)
