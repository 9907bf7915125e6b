/*
 * Runs in one of two modes, fixed by the chosen constructor. Mode 1 pads its content by the value
 * it gets as scope and shows ContentLoadingLayout keyed on the UiState isLoading flag. As content
 * it passes a mode-0 instance of this class built from the same fields. Mode 0 hands the UiState
 * sections to screenContent with two click handlers kept in the composer. Both modes cast
 * stateHolder.value to UiState.
 */
package app.ui6

import app.ui.effects.MultiActionLambda
import app.ui.state.ActionLambda
import loading.ContentLoadingLayout

/**
 * Padded content lambda wrapper.
 */
class PaddedContentLambda private constructor(
    private val mode: Int,
    private val title: String?,
    private val onClick: () -> Unit,
    private val state: SectionStateHolder,
    private val onSectionClick: Function1<*, *>,
    private val stateHolder: w0.R0_2
) : (Any?, w0.p_2, Int) -> Unit {

    /**
     * Selects mode 0; it differs from the mode-1 constructor only in where stateHolder sits in the
     * parameter list.
     */
    constructor(
        title: String?,
        onClick: () -> Unit,
        state: SectionStateHolder,
        onSectionClick: Function1<*, *>,
        stateHolder: w0.V_2
    ) : this(0, title, onClick, state, onSectionClick, stateHolder)

    constructor(
        stateHolder: w0.V_2,
        title: String?,
        onClick: () -> Unit,
        state: SectionStateHolder,
        onSectionClick: Function1<*, *>
    ) : this(1, title, onClick, state, onSectionClick, stateHolder)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: w0.p_2, flags: Int) {
        when (mode) {
            0 -> {
                // For example, flags 0x10 or 0x12 reach the C check, while 0x11 or 0 go straight
                // to rendering.
                if ((flags and 0x11) == 0x10 && composer.C()) {
                    composer.R()
                } else {
                    val result = d0.e_2.i(d0.e_2.h(I0.m_2.a))

                    // Throws if the held value is not a UiState.
                    val sectionState = (stateHolder.value as UiState).sections

                    // Remembered handlers, recreated only when their inputs change.
                    composer.Y(1339718578)
                    val categoryChanged = composer.j(state) or composer.h(onSectionClick)
                    var categoryHandler = composer.M()
                    // A stored value identical to w0.m_2.a is treated as absent, so the handler is
                    // built in that case as well as when state or onSectionClick changed.
                    if (categoryChanged || categoryHandler === w0.m_2.a) {
                        categoryHandler = MultiActionLambda(19, state, onSectionClick)
                        composer.i0(categoryHandler)
                    }
                    val onCategoryClick = categoryHandler as (Any?) -> Unit
                    composer.t(false)

                    composer.Y(1339724365)
                    val sectionChanged = composer.j(state) or composer.h(onSectionClick)
                    var sectionHandler = composer.M()
                    // Uses the same rebuild rule as the category handler, but this value is cast
                    // to a two-argument function.
                    if (sectionChanged || sectionHandler === w0.m_2.a) {
                        sectionHandler = ActionLambda(2, state, onSectionClick)
                        composer.i0(sectionHandler)
                    }
                    val sectionClick = sectionHandler as (Any?, Any?) -> Unit
                    composer.t(false)

                    screenContent(
                        title,
                        sectionState,
                        onClick,
                        onCategoryClick,
                        sectionClick,
                        result,
                        composer,
                        0,
                        0
                    )
                }
            }
            else -> {
                val paddingValues = scope as d0.V_2
                // Adds the changed bit for paddingValues when the caller did not supply it.
                val maskFlags = flags and 0x6
                // For example, flags 0 gives 4 when h returns true and 2 when it returns false;
                // flags 0x12 already has a bit in 0x6 and passes through unchanged.
                val nextFlags = if (maskFlags == 0) flags or (if (composer.h(paddingValues)) 4 else 2) else flags

                // With nextFlags 0x12 the C check runs; with 4 or 2 the layout is always rebuilt.
                if ((nextFlags and 0x13) == 0x12 && composer.C()) {
                    composer.R()
                } else {
                    val finalResult = androidx.compose.foundation.layout.a_2.l(I0.m_2.a, paddingValues)

                    val sectionState = (stateHolder.value as UiState).isLoading
                    // The inner lambda is created anew on each pass through this branch, but it
                    // reuses the same title, onClick, state, onSectionClick and stateHolder.
                    ContentLoadingLayout(
                        sectionState,
                        ComposableContent.loadingContent,
                        finalResult,
                        0L,
                        0L,
                        null,
                        E0.j_2.c(
                            -651833230,
                            PaddedContentLambda(title, onClick, state, onSectionClick, stateHolder as w0.V_2),
                            composer
                        ),
                        composer,
                        1572912,
                        56
                    )
                }
            }
        }
    }
}
