/*
 * Shows the invite sheet body only while the shared UI state is not in multi-select mode,
 * animating it in and out with AnimatedVisibility. Each invoke reads the current state and copies
 * the stored navigation holder, insets, view model, two mutable values, scope and drawer state
 * into locals. It hands these to a remembered InviteSheetBody as the animated content. The
 * constructor stores references only.
 */
package app.home.screen;

import androidx.compose.animation.AnimatedVisibilityKt;
import app.reveal.LayoutHolder;
import composable.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import layout.InsetValues;
import material.PanelState;
import runtime.MutableValue;
import runtime.ReadableValue;
import runtime.UiComposer;
import scopes.BoundScope;
import transitions.TransitionFactory;

public final class InviteSheetContent implements Function2 {
    public final ReadableValue state;
    public final LayoutHolder navigation;
    public final InsetValues scrollState;
    public final ShoppingListViewModel viewModel;
    public final MutableValue sheetState;
    public final MutableValue dismissState;
    public final CoroutineScope scope;
    public final PanelState drawerState;

    public InviteSheetContent(MutableValue state,
                              LayoutHolder loyaltyViewModel,
                              InsetValues paddingValues,
                              ShoppingListViewModel viewModel,
                              MutableValue sheetState,
                              MutableValue dismissState,
                              BoundScope cor,
                              PanelState drawerState) {
        this.state = state;
        this.navigation = loyaltyViewModel;
        this.scrollState = paddingValues;
        this.viewModel = viewModel;
        this.sheetState = sheetState;
        this.dismissState = dismissState;
        // The scope parameter is a BoundScope stored in a CoroutineScope field. invoke casts it
        // back, and the cast holds because the constructor accepts no other type.
        this.scope = cor;
        this.drawerState = drawerState;
    }

    @Override
    public final Object  invoke(Object composer, Object changed) {
            UiComposer composer0 = (UiComposer) composer;

            // When the low two bits of changed equal 2 and the composer reports skipping, neither
            // the state nor the animation is touched.
            if ((((Number) changed).intValue() & 3) == 2 && composer0.getSkipping()) {
                composer0.skipToGroupEnd();
            } else {

               // Visibility is the inverse of multiSelectMode. Turning multi-select on makes value
               // false, so AnimatedVisibility runs the exit transition; turning it off runs the
               // enter transition. The state's list must be non-null, or this line throws.
               boolean value = !((ShoppingUiState) this.state.getValue()).
                       list.multiSelectMode;
        final PanelState drawerState = this.drawerState;
        final BoundScope cor = (BoundScope) this.scope;
        final LayoutHolder loyaltyViewModel = this.navigation;
        final InsetValues paddingValues = this.scrollState;
        final ShoppingListViewModel viewModel = this.viewModel;
        final MutableValue sheetState = this.sheetState;
        final MutableValue dismissState = this.dismissState;
                               AnimatedVisibilityKt.AnimatedVisibility(value,
                                null,
                                TransitionFactory.enterTransition(null, 0.0f, 3),
                                TransitionFactory.exitTransition(null, 3),
                                null,
                                ComposableLambdas.remember(-481964610,
                                        new InviteSheetBody(loyaltyViewModel,
                                                paddingValues,
                                                viewModel,
                                                sheetState,
                                                dismissState,
                                                cor, drawerState),
                                        composer0),
                                composer0,
                                200064,
                                18);
            }


        return Unit.INSTANCE;


    }




}
