/*
 * Renders the invite dialog body as a surface. Its content is a remembered ScreenLambda built from
 * the navigation holder, the view model, two mutable values, the coroutine scope and the panel
 * state. The constructor only stores these references; invoke reads them on each call and passes
 * them through unchanged.
 */
package app.home.screen;

import app.reveal.LayoutHolder;
import composable.ComposableLambdas;
import core.CoreFunctions;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import material.PanelState;
import runtime.MutableValue;
import runtime.UiComposer;
import scopes.BoundScope;

public final class InviteDialogContent implements Function2 {
    public final LayoutHolder navigation;
    public final ShoppingListViewModel viewModel;
    public final MutableValue sheetState;
    public final MutableValue dismissState;
    public final CoroutineScope scope;
    public final PanelState resources;

    public InviteDialogContent(LayoutHolder complete ,
                               ShoppingListViewModel viewModel,
                               MutableValue sheetState,
                               MutableValue dismissState,
                               BoundScope coroutineScope,
                               PanelState progressBars) {
        this.navigation = complete ;
        this.viewModel = viewModel;
        this.sheetState = sheetState;
        this.dismissState = dismissState;
        // The scope is accepted as a BoundScope but stored as a CoroutineScope, which is why
        // invoke can cast it back without failing.
        this.scope = coroutineScope;
        this.resources = progressBars;
    }

    @Override
    public final Object  invoke(Object composer, Object changed) {

            final UiComposer composer0 = (UiComposer) composer;
            // Composition is skipped entirely when the low two bits of changed equal 2 and the
            // composer allows skipping.
            if ((((Number) changed).intValue() & 3) == 2 && composer0.getSkipping()) {
                composer0.skipToGroupEnd();
            } else {
        final PanelState resources = this.resources;
        BoundScope cor = (BoundScope) this.scope;
        final LayoutHolder ok = this.navigation;
        ShoppingListViewModel viewModel = this.viewModel;
        MutableValue sheetState = this.sheetState;
        MutableValue dismissState = this.dismissState;
                CoreFunctions.surface(null,
                        0L,
                        null,
                        ComposableLambdas.remember(1449127481, new ScreenLambda(ok, viewModel, sheetState, dismissState, cor, resources, 0), composer0),
                        null,
                        composer0,
                        3072,
                        23);
            }

        return Unit.INSTANCE;

    }


}
