/*
 * Reads the enabled switch of a VerboseConfig and adds no other logic.
 */
package flags

import config.VerboseConfig

object Flags {
    fun isEnabled(config: VerboseConfig): Boolean = config.enabled
}
