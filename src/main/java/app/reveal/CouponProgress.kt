package app.reveal

/** An element registered with a [RevealableState] under [key], which the state can reveal. */
class CouponProgress(val key: Any)
