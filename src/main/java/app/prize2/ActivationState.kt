package app.prize2

/** Where a won prize stands: not yet activated, being activated (call running), or activated. */
enum class ActivationState { NotActivated, Activating, Activated }
