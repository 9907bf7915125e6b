package de.tellanex.core.data.common.android.initializer

import androidx.startup.Initializer

/** An androidx.startup initializer of the app, run from the manifest's InitializationProvider. */
interface SimpleInitializer<T> : Initializer<T>
