/*
 * Marker for a reel's state. Idle is the one declared here.
 */
package app.haptic

/** A slot machine reel's state: [Idle] or [SpinningState]. */
interface ReelState

data object Idle : ReelState

/** The slot machine's header; only its start value is set. */
enum class HeaderState { Undefined }
