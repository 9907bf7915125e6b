/*
 * Draws a card with an image, a painted number, a title and a subtitle in Compose, and builds a
 * GlideModule by reflection from a class name. ImageCard loads its image through Coil, then lays
 * out a row where ProgressOverlay paints the number string onto a Canvas with a native Paint,
 * beside a title and subtitle tinted by the status color. loadGlideModule resolves the class and
 * calls its no-argument constructor. Each reflective failure becomes an exception through
 * throwInstantiationFailure, whose Nothing return type means the final type check runs only after
 * construction succeeded.
 */
package app.raffle.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.bumptech.glide.module.GlideModule
import app.theme.Dimens
import image.AkamaiImage
import java.lang.reflect.InvocationTargetException

@Composable
fun ProgressOverlay(imageUrl: String?, status: Color, modifier: Modifier, size: TextUnit = 24.sp, progress: Int?) {
    val context = LocalContext.current
    // Keyed on every captured value, so the drawing lambda is rebuilt only when the text, size,
    // color, font id or context changes; the Paint inside is still created on each draw pass.
    val painter: DrawScope.() -> Unit = remember(imageUrl, size, status, progress, context) {
        {
            // Draws the text centred on the canvas with the native paint
            if (imageUrl != null) {
                val paint = android.graphics.Paint().apply {
                    isAntiAlias = true
                    color = status.toArgb()
                    // The sp size is turned into pixels with the DrawScope's density, so
                    // ImageCard's default 24.sp follows the device's density and font scale.
                    textSize = size.toPx()
                    textAlign = android.graphics.Paint.Align.CENTER
                    // progress is passed to getFont as a font resource id; when it is null the
                    // Paint keeps its default typeface.
                    if (progress != null) typeface = ResourcesCompat.getFont(context, progress)
                }
                // Shifts the baseline so the text's vertical middle lands on the centre: with
                // ascent -20 and descent 6, (6 + -20) / 2 = -7, so the baseline is center.y + 7.
                val baseline = center.y - (paint.descent() + paint.ascent()) / 2
                drawContext.canvas.nativeCanvas.drawText(imageUrl, center.x, baseline, paint)
            }
        }
    }
    Canvas(modifier.fillMaxSize().graphicsLayer(alpha = 0.99f), painter)
}

// Card with an image, a drawn number and a title with a subtitle
@Composable
fun ImageCard(number: String, title: String, subtitle: String, image: String, modifier: Modifier, status: Color, tip: Int?) {
    val context = LocalContext.current
    // Keyed on image, so the request, crossfade included, is built once per image string rather
    // than on every recomposition.
    val imageRequest = remember(image) {
        ImageRequest.Builder(context).data(AkamaiImage(image)).crossfade(true).build()
    }
    val rowModifier = Modifier.padding(top = 10.dp)
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier.size(100.dp)
        )
        Row(
            rowModifier
        ) {
            // The number is drawn as text and tip picks its font, at the default 24.sp inside a
            // 34dp box with 20dp of space before the title column.
            ProgressOverlay(
                imageUrl = number,
                status = status,
                modifier = Modifier.padding(end = 20.dp).size(34.dp),
                progress = tip
            )
            Column(
                Modifier
            ) {
                Text(
                    text = title,
                    color = status,
                    style = MaterialTheme.typography.displayMedium
                )
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = Dimens.paddingSmall),
                    color = status.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

// Builds the named GlideModule through its public no-argument constructor
fun loadGlideModule(className: String): GlideModule {
    val moduleClass: Class<*>
    try {
        moduleClass = Class.forName(className)
    } catch (e: ClassNotFoundException) {
        // A bad class name surfaces as IllegalArgumentException, while the failures below surface
        // as RuntimeException, so callers can tell the two cases apart.
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
    }
    val module: Any
    try {
        // getDeclaredConstructor finds the no-argument constructor whatever its visibility, and
        // newInstance reports an inaccessible one as IllegalAccessException; exceptions thrown
        // inside the constructor arrive wrapped in InvocationTargetException.
        module = moduleClass.getDeclaredConstructor().newInstance()
    } catch (e: InstantiationException) {
        throwInstantiationFailure(moduleClass, e)
    } catch (e: IllegalAccessException) {
        throwInstantiationFailure(moduleClass, e)
    } catch (e: NoSuchMethodException) {
        throwInstantiationFailure(moduleClass, e)
    } catch (e: InvocationTargetException) {
        throwInstantiationFailure(moduleClass, e)
    }
    // Reached only when construction succeeded; an instance of another type is refused.
    return module as? GlideModule ?: throw RuntimeException("Expected instanceof GlideModule, but found: $module")
}

/**
 * Declared as Nothing so the compiler knows each catch branch above never returns, which keeps
 * module definitely assigned at the type check.
 */
fun throwInstantiationFailure(moduleClass: Class<*>, e: ReflectiveOperationException): Nothing {
    // The original reflective exception is kept as the cause, so the underlying reason stays in
    // the stack trace.
    throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleClass", e)
}
