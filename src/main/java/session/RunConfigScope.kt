package session

import config.RunConfig
import kotlinx.coroutines.CoroutineScope

/** A run configuration with the source it is read from and the scope that keeps it current. */
class RunConfigScope(val runConfig: RunConfig, val configProvider: Any?, val scope: CoroutineScope)
