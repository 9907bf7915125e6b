/*
 * True only for the exact, case-sensitive environment value "sandbox".
 */
package environment

import config.AnalyticsConfig

val AnalyticsConfig.isSandbox: Boolean get() = environment == "sandbox"
