// Stand-in for the Usercentrics consent SDK (not served here): SDK log level.
package com.usercentrics.sdk.models.common

enum class UsercentricsLoggerLevel { NONE, ERROR, WARNING, DEBUG }
