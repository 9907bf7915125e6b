package locals

import androidx.compose.runtime.staticCompositionLocalOf
import config.RunConfig

/** The activity's run configuration, provided at the root of MainActivity's content. */
val LocalRunConfig = staticCompositionLocalOf<RunConfig> { error("No RunConfig provided") }
