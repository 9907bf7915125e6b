/*
 * Draws one of eight fixed pieces of list or card content, choosing the branch by the integer kind
 * set at construction. The companion holds one ready instance per kind, 0 through 7, so callers
 * pass a named instance instead of a raw number. No branch reads the scope argument.
 */
package app.coupon.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.ui.LoadingIndicator
import app.ui.ProgressIndicator
import app.util.SelectionBar

// Shared body for several list-item and card-content lambdas; kind picks which one is drawn.
class LazyItemRenderer(private val kind: Int) {
    @Composable
    operator fun invoke(scope: Any) {
        // Kinds outside 0 to 6 all fall to else, so an unexpected value still draws a loading
        // indicator instead of failing.
        when (kind) {
            0 -> SelectionBar.SectionHeader(
                stringResource(2131755082),
                Modifier.padding(AppDimens.defaultPadding)
            )

            1 -> ActionCard(null)

            2 -> Spacer(null)
            // Pads every side and keeps the centered indicator at its own size, unlike kind 6.
            3 -> Box(
                modifier = Modifier.padding(AppDimens.defaultPadding),
                contentAlignment = Alignment.Center
            ) {
                ProgressIndicator()
            }

            4 -> LoadingIndicator(
                modifier = Modifier.padding(AppDimens.defaultPadding)
                    .fillMaxWidth(),
                text = stringResource(2131755123)
            )

            // There is no bottom padding, and the top gap uses sectionSpacing instead of
            // defaultPadding; a second string goes in as the third argument.
            5 -> SelectionBar.SectionHeader(
                stringResource(2131755114),
                Modifier.padding(
                    start = AppDimens.defaultPadding,
                    top = AppDimens.sectionSpacing,
                    end = AppDimens.defaultPadding
                ),
                stringResource(2131755108)
            )

            // Pads only the top and fills all available space, so the indicator centers in the
            // whole area.
            6 -> Box(
                modifier = Modifier.padding(top = AppDimens.defaultPadding)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                ProgressIndicator()
            }

            else -> LoadingIndicator(
                modifier = Modifier.padding(top = AppDimens.defaultPadding)
                    .fillMaxWidth(),
                text = stringResource(2131755104)
            )
        }
    }

    companion object {
        @JvmField
        val header = LazyItemRenderer(0)

        @JvmField
        val actionCard = LazyItemRenderer(1)

        @JvmField
        val spacer = LazyItemRenderer(2)

        @JvmField
        val cardProgress = LazyItemRenderer(3)

        @JvmField
        val cardLoadingIndicator = LazyItemRenderer(4)

        @JvmField
        val headerWithSubtitle = LazyItemRenderer(5)

        @JvmField
        val progress = LazyItemRenderer(6)

        /**
         * Kind 7 has no branch of its own and is drawn by else.
         */
        @JvmField
        val loadingIndicator = LazyItemRenderer(7)
    }
}
