/*
 * Bundles optional transition specs, a hold flag and extra effects; every field defaults to
 * absent.
 */
package app.wrap

data class TransitionData(
    val fade: FadeSpec? = null,
    val slide: SlideSpec? = null,
    val changeSize: SizeChangeSpec? = null,
    val scale: ScaleSpec? = null,
    val hold: Boolean = false,
    val effectsMap: Map<String, Any?> = emptyMap(),
)
