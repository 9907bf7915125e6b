package app.update

/** What Remote Config's version keys ask of the installed build: nothing, a soft or a forced update. */
enum class UpdateStatus { None, SoftUpdate, ForceUpdate }
