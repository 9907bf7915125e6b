/*
 * Emits Compose content for two uses chosen by the constructor. Mode 0 renders the bottom-sheet
 * body that matches the current SheetContent value. Mode 1 renders the highlighted add button,
 * whose click opens the suggestions sheet through SheetActions mode 1. Both modes share the same
 * scope, visibility, SheetState and content holders, and primaryArg, secondaryArg and extraArg
 * change type with the mode. Callbacks are read from the composer with M and stored with i0, and
 * are rebuilt when a change flag is set or the stored value is w0.m_2.a. Every Y call is closed by
 * a t(false).
 */
package app.home.screen

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.compose.ComposeGroups
import app.home.invitation.InvitationSheetContent
import app.home.model.OptionsListener
import app.home.model.OptionsModel
import app.home.options.OptionsSheet
import app.home.suggestions.SuggestionsSheet
import app.ui.SheetSurface
import app.ui.highlight.highlight
import app.ui.highlight.state.HighlightState
import app.theme.AppColors
import app.ui.theme.Dimens
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content shared by two places: mode 0 is the body of the home bottom sheet,
 * mode 1 is the highlighted add button shown inside an animated visibility block.
 */
class SheetLambda : Function3<Any?, Any?, Any?, Unit> {
  private val mode: Int
  /**
   * In mode 0 this holds an OptionsModel, and in mode 1 a HighlightState.
   */
  private val primaryArg: Any
  /**
   * In mode 0 this holds an OptionsListener, and in mode 1 the d0.V_2 passed to a_2.l for the
   * modifier.
   */
  private val secondaryArg: Any
  private val scope: CoroutineScope
  private val sheetVisible: MutableState<*>
  private val sheetState: SheetState
  private val sheetContent: MutableState<*>
  /**
   * In mode 0 this is a MutableState whose value is handed to SuggestionsSheet; in mode 1 it is
   * the ShoppingListViewModel given to SheetActions.
   */
  private val extraArg: Any

  constructor(
    optionsModel: OptionsModel,
    optionsListener: OptionsListener,
    scope: CoroutineScope,
    sheetVisible: MutableState<*>,
    sheetState: SheetState,
    sheetContent: MutableState<*>,
    suggestions: MutableState<*>
  ) {
    mode = 0
    primaryArg = optionsModel
    secondaryArg = optionsListener
    this.scope = scope
    this.sheetVisible = sheetVisible
    this.sheetState = sheetState
    this.sheetContent = sheetContent
    extraArg = suggestions
  }

  constructor(
    highlightState: HighlightState,
    paddingValues: d0.V_2,
    shoppingListViewModel: ShoppingListViewModel,
    sheetVisible: MutableState<*>,
    sheetContent: MutableState<*>,
    scope: CoroutineScope,
    sheetState: SheetState
  ) {
    mode = 1
    primaryArg = highlightState
    secondaryArg = paddingValues
    extraArg = shoppingListViewModel
    this.sheetVisible = sheetVisible
    this.sheetContent = sheetContent
    this.scope = scope
    this.sheetState = sheetState
  }

  /**
   * receiver is unused in both modes, and changedArg is read only in mode 0.
   */
  override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
    when (mode) {
      0 -> {
        val composer = composerArg as w0.p_2
        val changed = (changedArg as Number).toInt()
        // Example: changed 16 masks to 16, so when composer.C() is true only composer.R() runs.
        // changed 17 masks to 17, and the body is emitted.
        if ((changed and 0x11) == 16 && composer.C()) {
          composer.R()
        } else {
          // Ordinal 0 renders OptionsSheet, 1 renders SuggestionsSheet and 2 renders the
          // invitation content inside SheetSurface. Any other ordinal throws the exception built
          // by ComposeGroups.noBranchException.
          val ordinal = (sheetContent.value as SheetContent).ordinal
          if (ordinal != 0) {
            if (ordinal != 1) {
              if (ordinal != 2) {
                throw ComposeGroups.noBranchException(1924259572, composer, false)
              }
              composer.Y(1924289349)
              // InvitationSheetContent captures the scope, the visibility state and SheetState,
              // but not sheetContent.
              SheetSurface(
                null,
                E0.j_2.c(533230523, InvitationSheetContent(scope, sheetVisible, sheetState), composer),
                composer,
                48,
                1
              )
              composer.t(false)
            } else {
              composer.Y(1924268158)
              // Callbacks are remembered and only recreated when a captured value changes.
              composer.Y(1924269894)
              // Uses the non-short-circuit or, so j and h run for every captured value even after
              // an earlier one reports a change.
              val visibilityChanged = composer.j(scope) or composer.h(sheetVisible) or composer.h(sheetState)
              var visibilityAction = composer.M()
              if (visibilityChanged || visibilityAction === w0.m_2.a) {
                visibilityAction = SheetVisibilityActions(scope, sheetState, sheetVisible, 1)
                composer.i0(visibilityAction)
              }
              composer.t(false)
              composer.Y(1924277283)
              // This callback also captures sheetContent, so sheetContent is part of this flag but
              // not of visibilityChanged.
              val contentChanged = composer.j(scope) or composer.h(sheetVisible) or
                composer.h(sheetContent) or composer.h(sheetState)
              var contentAction = composer.M()
              if (contentChanged || contentAction === w0.m_2.a) {
                contentAction = SheetContentActions(scope, sheetVisible, sheetContent, sheetState, 0)
                composer.i0(contentAction)
              }
              composer.t(false)
              @Suppress("UNCHECKED_CAST")
              SuggestionsSheet(
                visibilityAction as () -> Unit,
                contentAction as () -> Unit,
                null,
                (extraArg as MutableState<*>).value,
                composer,
                0
              )
              composer.t(false)
            }
          } else {
            composer.Y(1924260612)
            OptionsSheet(primaryArg as OptionsModel, null, secondaryArg as OptionsListener, composer, 6)
            composer.t(false)
          }
        }
      }
      else -> {
        val composer = composerArg as w0.p_2
        // Passes the padding values in secondaryArg with Modifier to a_2.l, then passes the result
        // with Dimens.fabSpacing to a_2.q.
        val modifier = androidx.compose.foundation.layout.a_2.q(
          androidx.compose.foundation.layout.a_2.l(Modifier, secondaryArg as d0.V_2),
          0.0f,
          0.0f,
          Dimens.fabSpacing,
          10,
          3
        )
        val target = HighlightTarget.Add
        val corner = Dimens.fabCorner
        val shape = d0.g_2(corner)
        // highlight receives the HighlightState, HighlightTarget.Add and the d0.g_2 shape built
        // from Dimens.fabCorner. Its result is passed on to t0.a0_2.a.
        val highlighted = highlight(primaryArg as HighlightState, modifier, target, shape, null, 12)
        val color = AppColors.fabContainer
        composer.Y(1920024744)
        val viewModelChanged = composer.j(extraArg as ShoppingListViewModel) or
          composer.h(sheetVisible) or composer.h(sheetContent)
        // clickChanged covers all five values that SheetActions captures: the view model, both
        // states, the scope and SheetState.
        val clickChanged = viewModelChanged or composer.j(scope) or composer.h(sheetState)
        var onClick = composer.M()
        if (clickChanged || onClick === w0.m_2.a) {
          // SheetActions mode 1 tracks UserAction.ShoppingListAdd, opens suggestions and shows the
          // Suggestions sheet.
          onClick = SheetActions(extraArg, scope, sheetVisible, sheetContent, sheetState, 1)
          composer.i0(onClick)
        }
        composer.t(false)
        @Suppress("UNCHECKED_CAST")
        t0.a0_2.a(
          onClick as () -> Unit,
          highlighted,
          null,
          color,
          0L,
          null,
          null,
          SheetComposables.fabContent,
          composer,
          12582912,
          116
        )
      }
    }
  }
}
