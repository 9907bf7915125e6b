/*
 * Holds a changed-flags word and three untyped argument slots and, on each invoke, repeats one of
 * twenty-five composable calls picked by kind, casting the slots back to that composable's
 * parameter types. The secondary constructors only reorder their parameters into the primary one
 * and always store the Modifier in third, which every branch except kind 21 reads as a Modifier.
 * Which of first and second holds the callback, text, state or view model differs from kind to
 * kind, so whoever builds an instance and the matching branch must agree on that layout.
 */
package app.ui

import E0.i_2
import U0.c_2
import android.graphics.Bitmap
import android.support.v4.media.session.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.AccountViewModel
import app.common.CommonComposables
import app.details.DetailsViewModel
import app.dialogs.InfoDialogs
import app.dialogs.RaffleDialogs
import app.feedback.FeedbackComposables
import app.feedback.FeedbackViewModel
import app.gallery.GalleryComposables
import app.guide.GuideComposables
import app.guide.GuideViewModel
import app.history.HistoryViewModel
import app.history.ui.HistoryComposables
import app.icons.IconComposables
import app.info.InfoViewModel
import app.itemsheet.OfferPage
import app.itemsheet.OfferScreensKt
import app.layout.ContainerComposables
import app.lists.ListComposables
import app.lists.model.ListSelectionData
import app.main.MainViewModel
import app.missions.MissionComposables
import app.missions.model.Mission
import app.raffle2.BenefitsScreens
import app.notices.NoticesComposables
import app.notices.NoticesViewModel
import app.overview.OverviewViewModel
import app.prize.Raffle
import app.raffle.details.RaffleDetailsViewModel
import app.raffle.ui.RaffleComposables
import app.results.ResultsState
import app.results.ResultsViewModel
import app.reveal.RevealScope
import app.screens.ScreenComposables
import app.search.SearchComposables
import app.settings.SettingsViewModel
import app.share.ShareComposables
import app.store.StoreSearchState
import app.compose.support.ComposeHelpers
import app.tooltip.arrow.TooltipArrow
import b3.E_2
import d0.V_2
import hi.b_2

/**
 * Recomposition lambda shared by several composables; [kind] selects which
 * composable is called again with the captured arguments.
 */
class ComposableSwitchLambda(
    val changed: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * The Modifier comes first here but is stored in third, while first and second keep their
     * places.
     */
    constructor(modifier: Modifier, first: Any?, second: Function<*>, changed: Int, kind: Int) :
        this(changed, kind, first, second, modifier)

    /**
     * Stores the same layout as the constructor above; only the position of the Modifier in the
     * parameter list differs.
     */
    constructor(first: Any?, modifier: Modifier, second: Any?, changed: Int, kind: Int) :
        this(changed, kind, first, second, modifier)

    /**
     * text is taken second but stored in first, the slot from which kinds 3, 4 and 16 read their
     * String.
     */
    constructor(second: Any?, text: String, modifier: Modifier, changed: Int, kind: Int) :
        this(changed, kind, text, second, modifier)

    /**
     * The incoming changedFlags is not read; every branch passes changed or 1, setting bit 0,
     * which Compose treats as a forced recomposition, so changed 6 becomes 7. Function casts check
     * only that the value is a function of the right arity, since parameter types are erased; the
     * suppression covers those unchecked casts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                val imageUrl = first as String
                val onImageSuccess = second as (Any?) -> Unit
                RaffleComposables.imageOrProgress(
                  imageUrl, onImageSuccess, third as Modifier, composer, updateChangedFlags(changed or 1)
                )
            }
            1 -> {
                val content = second as i_2
                val innerModifier = first as Modifier
                // Two Modifiers are involved: the one in third is passed first and the one in
                // first second, so swapping them at construction would pass every cast unnoticed.
                ContainerComposables.container(
                  third as Modifier, innerModifier, content, composer, updateChangedFlags(changed or 1)
                )
            }
            2 -> {
                val page = first as OfferPage
                val onTap = second as () -> Unit
                OfferScreensKt.offerPage(
                  page, onTap, third as Modifier, composer, updateChangedFlags(changed or 1)
                )
            }
            3 -> {
                val text = first as String
                val arrow = second as TooltipArrow
                ComposeHelpers.arrowTooltip(
                  text, arrow, third as Modifier, composer, updateChangedFlags(changed or 1)
                )
            }
            4 -> {
                val scope = second as RevealScope
                val text = first as String
                // The scope comes from second and the text from first, even though NavItemBalloon
                // takes the scope first.
                BenefitsScreens.NavItemBalloon(
                  scope, text, third as Modifier, composer, updateChangedFlags(changed or 1)
                )
            }
            5 -> {
                val data = first as ListSelectionData
                val onListSelected = second as (Any?) -> Unit
                ListComposables.listPicker(
                  data, onListSelected, third as Modifier, composer, updateChangedFlags(changed or 1)
                )
            }
            6 -> {
                val searchState = first as StoreSearchState
                val onPostalCodeEntered = second as (String) -> Unit
                SearchComposables.postalCodeSearch(
                  searchState, onPostalCodeEntered, third as Modifier, composer, updateChangedFlags(changed or 1)
                )
            }
            7 -> {
                val viewToMeasure = first as i_2
                val content = second as i_2
                // Both slots are i_2, so a swapped viewToMeasure and content would pass every
                // cast; their order rests on whoever built the instance.
                SearchComposables.measuredContent(
                  viewToMeasure, third as Modifier, content, composer, updateChangedFlags(changed or 1)
                )
            }
            8 -> {
                val onNavigateBack = second as () -> Unit
                // The view model is cast to a nullable type, so a null first passes through; the
                // same holds for the view-model slot of kinds 9 to 11, 14, 15, 19, 20, 22 and 23
                // and for the Bitmap of kind 12, while the non-null casts fail on null.
                RaffleComposables.raffleDetailsScreen(
                  third as Modifier, first as RaffleDetailsViewModel?, onNavigateBack, composer,
                  updateChangedFlags(changed or 1)
                )
            }
          9 -> {
              val onNavigateBack = first as () -> Unit
              ScreenComposables.detailsScreen(
                onNavigateBack, third as Modifier, second as DetailsViewModel?, composer,
                updateChangedFlags(changed or 1)
              )
          }
          10 -> {
              val state = first as ResultsState
              SearchComposables.searchResults(
                state, third as Modifier, second as ResultsViewModel?, composer,
                updateChangedFlags(changed or 1)
              )
          }
          11 -> {
              val onBackClick = first as () -> Unit
              CommonComposables.settingsScreen(
                onBackClick, third as Modifier, second as SettingsViewModel?, composer,
                updateChangedFlags(changed or 1)
              )
          }
          12 -> {
              val onCloseClick = second as () -> Unit
              ShareComposables.bitmapPreview(
                first as Bitmap?, onCloseClick, third as Modifier, composer, updateChangedFlags(changed or 1)
              )
          }
          13 -> {
              val viewModel = first as HistoryViewModel
              val onBackClick = second as () -> Unit
              HistoryComposables.historyScreen(
                viewModel, onBackClick, third as Modifier, composer, updateChangedFlags(changed or 1)
              )
          }
          14 -> {
              val onCloseClick = first as () -> Unit
              FeedbackComposables.feedbackScreen(
                onCloseClick, third as Modifier, second as FeedbackViewModel?, composer,
                updateChangedFlags(changed or 1)
              )
          }
          15 -> {
              val onCloseClick = first as () -> Unit
              GuideComposables.guideScreen(
                onCloseClick, third as Modifier, second as GuideViewModel?, composer,
                updateChangedFlags(changed or 1)
              )
          }
          16 -> {
              val icon = second as c_2
              val text = first as String
              IconComposables.iconWithText(
                icon, text, third as Modifier, composer, updateChangedFlags(changed or 1)
              )
          }
          17 -> {
              val mission = first as Mission
              val onClick = second as (Mission) -> Unit
              // The cast only checks that second is a one-argument function; a lambda built for
              // another parameter type fails only when missionCard calls it with a Mission.
              MissionComposables.missionCard(
                mission, onClick, third as Modifier, composer, updateChangedFlags(changed or 1)
              )
          }
          18 -> {
              val viewModel = first as NoticesViewModel
              val onBackClick = second as () -> Unit
              NoticesComposables.noticesScreen(
                viewModel, onBackClick, third as Modifier, composer, updateChangedFlags(changed or 1)
              )
          }
          19 -> {
              val onBackClick = second as () -> Unit
              // As in kind 8, the nullable view model comes from first and the callback from
              // second, with the Modifier leading the argument list.
              ScreenComposables.overviewScreen(
                third as Modifier, first as OverviewViewModel?, onBackClick, composer,
                updateChangedFlags(changed or 1)
              )
          }
          20 -> {
              val onBackClick = first as () -> Unit
              // Same layout as kinds 9, 11, 14, 15 and 23: callback in first, nullable value in
              // second, and the Modifier passed between them.
              a_2.c(
                onBackClick, third as Modifier, second as AccountViewModel?, composer,
                updateChangedFlags(changed or 1)
              )
          }
          21 -> {
              val navController = first as E_2
              val viewModel = second as MainViewModel
              val content = third as i_2
              // The only branch without a Modifier: third is cast to i_2, so an instance of this
              // kind built through a secondary constructor, whose third parameter is a Modifier,
              // only works if that value is also an i_2.
              ScreenComposables.navigationHost(
                navController, viewModel, content, composer, updateChangedFlags(changed or 1)
              )
          }
          22 -> {
              val images = first as b_2
              // The nullable V_2 comes from second and is passed after the Modifier.
              GalleryComposables.imageGallery(
                images, third as Modifier, second as V_2?, composer, updateChangedFlags(changed or 1)
              )
          }
          23 -> {
              val onCloseClick = first as () -> Unit
              InfoDialogs.infoDialog(
                onCloseClick, third as Modifier, second as InfoViewModel?, composer,
                updateChangedFlags(changed or 1)
              )
          }
            else -> {
                // Reached for kind 24 and for any other value outside 0 to 23, negatives included;
                // first must then hold a Raffle or the cast fails.
                val raffle = first as Raffle
                val onCloseClick = second as () -> Unit
                RaffleDialogs.raffleDialog(
                  raffle, onCloseClick, third as Modifier, composer, updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
