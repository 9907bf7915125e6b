/*
 * Draws an image that flies from an origin layout to a host layout. It runs when an AnimationState
 * holds an Animation and the host's coordinates are known. The image first sits exactly over the
 * origin, then over 500 ms it moves to the host's centre, scales to 56 dp wide and fades out.
 * Keying on the animation's timestamp restarts the whole sequence for each new request.
 */
package core.ui.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round

/**
 * The one easing curve shared by the offset, scale and alpha tweens, so all three progress in
 * step.
 */
val animationSpec: Easing = X.C_2.b

@Composable
fun AnimatedPositionTransition(state: AnimationState, modifier: Modifier = Modifier) {
    val value = state.animationState.value
    if (value == null) return
    // Each new timestamp opens a fresh group, so the remembered states reset to zero offset, scale
    // 1 and alpha 1 and the LaunchedEffect runs again; otherwise a second request would start from
    // the faded end state.
    key(value.timestamp) {
        val hostCoordinates = state.layoutCoordinates.value
        if (hostCoordinates == null) return
        val (imageResource, originCoordinates) = state.animationState.value?.origin ?: return
        // Positions in root can only be read from attached coordinates, so a detached host or
        // origin draws nothing.
        if (!hostCoordinates.isAttached || !originCoordinates.isAttached) {
            return
        }
        val offsetState = remember { mutableStateOf(Offset.Zero) }
        val scaleState = remember { mutableFloatStateOf(1.0f) }
        val alphaState = remember { mutableFloatStateOf(1.0f) }
        val targetPosition = hostCoordinates.positionInRoot()
        val targetLayoutCoords = hostCoordinates.boundsInRoot()
        val originPosition = originCoordinates.positionInRoot()
        // This is the origin's position relative to the host, so offsetting by it from the host's
        // top-left puts the image on the origin; origin (300, 800) and host (100, 200) give (200,
        // 600).
        val targetX = originPosition.x - targetPosition.x
        val targetY = originPosition.y - targetPosition.y
        // Each animation starts at its state's initial value, so nothing moves until the
        // LaunchedEffect changes the targets.
        val animatedOffset = animateValueAsState(
            offsetState.value,
            Offset.VectorConverter,
            tween(500, easing = animationSpec),
            label = "animatedOffset",
        )
        val animatedScale = animateFloatAsState(
            scaleState.floatValue,
            tween(500, easing = animationSpec),
            label = "animatedScale",
        )
        val animatedAlpha = animateFloatAsState(
            alphaState.floatValue,
            tween(500, easing = animationSpec),
            label = "animatedAlpha",
        )
        val density = LocalDensity.current
        val targetSize = with(density) { 56.dp.toPx() }
        // This runs once per key group, after the first composition, so the first frame shows the
        // image at the origin before the targets change.
        LaunchedEffect(Unit) {
            // Moves the image towards the centre of the host, shrinking it to the target size and fading it out.
            val originSize = originCoordinates.size
            // Added to the base offset, this puts the image's top-left at the host centre minus
            // half the origin size. For a host 200 wide, an origin 40 wide and targetX 200, it
            // gives 100 - 200 - 20 = -120, so x ends at 80 and the image is centred.
            offsetState.value = Offset(
                targetLayoutCoords.width / 2f - targetX - originSize.width / 2f,
                targetLayoutCoords.height / 2f - targetY - originSize.height / 2f,
            )
            // Scale is relative to the origin width, e.g. 112 px target / 224 px origin = 0.5. It
            // scales about the centre, so the image stays centred. Zero width keeps 1 instead of
            // dividing by zero.
            scaleState.floatValue = if (originSize.width > 0) targetSize / originSize.width else 1f
            alphaState.floatValue = 0f
        }
        val sizeModifier = modifier.size(
            with(density) { originCoordinates.size.width.toDp() },
            with(density) { originCoordinates.size.height.toDp() },
        )
        val positionModifier = sizeModifier.offset(
            with(density) { targetX.toDp() },
            with(density) { targetY.toDp() },
        )
        // The lambda is read at placement, so offset changes move the image without recomposing
        // it.
        val transformModifier: Density.() -> IntOffset = { animatedOffset.value.round() }
        Image(
            imageResource,
            null,
            positionModifier
                .offset(transformModifier)
                .scale(animatedScale.value)
                .alpha(animatedAlpha.value),
        )
    }
}
