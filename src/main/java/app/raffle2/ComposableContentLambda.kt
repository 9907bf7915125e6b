/*
 * Wraps two arguments, a changed-flag mask and a variant number in an object with the (Composer,
 * Int) -> Unit shape, so a composable can be called again later with the same inputs. Both
 * arguments are stored as Any and cast only inside invoke. If a pair does not match its variant,
 * the error shows up when the object is invoked, not when it is built.
 */
package app.raffle2

import android.graphics.Bitmap
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import payback.Entitlement
import app.image.BitmapImage
import app.layout.ScopedContent
import app.offers.OfferType
import app.offers.OfferTypeBadge
import app.recall.ProductRecallCard
import app.recall.model.ProductRecall
import app.scanner.BarcodeScanner

/**
 * Restarts one of several composables with the captured arguments, selected by [variant].
 */
internal class ComposableContentLambda(
    private val contentArg: Any,
    private val secondArg: Any,
    private val changedFlags: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {

    /**
     * Casts to function types cannot check parameter or return types because of erasure. A wrong
     * lambda signature passes the cast and fails later, inside the callee.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedRaw: Int) {
        // changedRaw is ignored. The flags come from the captured mask with its lowest bit set,
        // then pass through updateChangedFlags. For example, a stored mask of 6 becomes 7 before
        // that call.
        val changed = updateChangedFlags(changedFlags or 1)
        // Variants 0 through 7 each expect a fixed pair of argument types. Any other number,
        // including a negative one, falls to the else branch and needs a Modifier first.
        when (variant) {
            0 -> InAppUpdateSnackbar(
                contentArg as InAppUpdateState,
                secondArg as SnackbarHostState,
                composer,
                changed
            )

            1 -> android.support.v4.media.session.a_2.k(
                contentArg as () -> Unit,
                secondArg as () -> Any?,
                composer,
                changed
            )

            // Only Function1 is checked here. The scanner callback's parameter type is not
            // verified.
            2 -> BarcodeScanner(
                contentArg as Modifier,
                secondArg as (Any?) -> Unit,
                composer,
                changed
            )

            3 -> BitmapImage(
                contentArg as Bitmap,
                secondArg as E2.n_2,
                composer,
                changed
            )

            4 -> ScopedContent(
                contentArg as t0.z_2,
                secondArg as (Composer, Int) -> Unit,
                composer,
                changed
            )

            5 -> OfferTypeBadge(
                contentArg as OfferType,
                secondArg as Modifier,
                composer,
                changed
            )

            6 -> ProductRecallCard(
                contentArg as ProductRecall,
                secondArg as Modifier,
                composer,
                changed
            )

            7 -> android.support.v4.media.session.a_2.h(
                contentArg as Entitlement,
                secondArg as Modifier,
                composer,
                changed
            )

            else -> x.a_2.a(
                contentArg as Modifier,
                secondArg as P0.t_2,
                composer,
                changed
            )
        }
    }
}
