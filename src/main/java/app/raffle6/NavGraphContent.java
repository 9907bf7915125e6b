/*
 * Implements Function4 as one class holding five content variants picked by kind: each call casts
 * its four arguments to the composable scope, back-stack entry, composer and a Number, checks
 * them, then calls ListingKt.ItemDetails with the controller taken from owner.target, the
 * RaffleState and a content value built by E0.j_2.c. The branches differ only in that content
 * value: DestinationContent with three argument orders, a ScreenLambda, or a PreviewContent. The
 * fields are fixed at construction and shared by every invocation.
 */
package app.raffle6;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.compose.util.ListingKt;
import app.core.TaggedDelegate;
import app.navigation.DestinationHelper;
import app.navigation.routes.PreviewContent;
import app.ui.ScreenLambda;

import b3.E_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class NavGraphContent implements Function4 {
    public final int kind;
    public final TaggedDelegate owner;
    public final RaffleState destination;
    public final Vh.a_2 callback;

    /**
     * kind selects the branch: 0 to 3 have their own cases and every other value, negative ones
     * included, falls to default.
     */
    public NavGraphContent(final TaggedDelegate owner, final RaffleState destination, final Vh.a_2 callback, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.destination = destination;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        switch (kind) {
            case 0: {
                final AnimatedContentScope composableScope = (AnimatedContentScope) o;
                final NavBackStackEntry backStackEntry = (NavBackStackEntry) o2;
                final Composer composer = (Composer) o3;
                // The fourth argument, the scope and the entry, with their parameter names, go to
                // DestinationHelper.checkComposableArgs before anything is rendered.
                DestinationHelper.checkComposableArgs((Number) o4, composableScope, "$this$composable", backStackEntry, "it");
                final TaggedDelegate delegate = owner;
                // owner.target is cast to E_2; a target of another type throws ClassCastException
                // here.
                final E_2 controller = (E_2) delegate.target;
                final Vh.a_2 clickAction = callback;
                final RaffleState state = destination;
                // The same three values are passed to DestinationContent in a different order in
                // each of cases 0, 1 and 2; that order is what separates these cases.
                ListingKt.ItemDetails(controller, state, E0.j_2.c(1181241163, new DestinationContent(delegate, state, clickAction), composer), composer, 384);
                // Each branch returns Unit.INSTANCE because Function4 needs a value even for
                // composable content.
                return Unit.INSTANCE;
            }
            case 1: {
                final AnimatedContentScope composableScope = (AnimatedContentScope) o;
                final NavBackStackEntry backStackEntry = (NavBackStackEntry) o2;
                final Composer composer = (Composer) o3;
                DestinationHelper.checkComposableArgs((Number) o4, composableScope, "$this$composable", backStackEntry, "it");
                final TaggedDelegate delegate = owner;
                final E_2 controller = (E_2) delegate.target;
                final Vh.a_2 clickAction = callback;
                final RaffleState state = destination;
                ListingKt.ItemDetails(controller, state, E0.j_2.c(1760007308, new DestinationContent(delegate, clickAction, state), composer), composer, 384);
                return Unit.INSTANCE;
            }
            case 2: {
                final AnimatedContentScope composableScope = (AnimatedContentScope) o;
                final NavBackStackEntry backStackEntry = (NavBackStackEntry) o2;
                final Composer composer = (Composer) o3;
                DestinationHelper.checkComposableArgs((Number) o4, composableScope, "$this$composable", backStackEntry, "it");
                final TaggedDelegate delegate = owner;
                final E_2 controller = (E_2) delegate.target;
                final Vh.a_2 clickAction = callback;
                final RaffleState state = destination;
                ListingKt.ItemDetails(controller, state, E0.j_2.c(-1956193843, new DestinationContent(state, delegate, clickAction), composer), composer, 384);
                return Unit.INSTANCE;
            }
            case 3: {
                final AnimatedContentScope composableScope = (AnimatedContentScope) o;
                final NavBackStackEntry backStackEntry = (NavBackStackEntry) o2;
                final Composer composer = (Composer) o3;
                DestinationHelper.checkComposableArgs((Number) o4, composableScope, "$this$composable", backStackEntry, "it");
                // Unlike cases 0 to 2, the content here gets only the state and the callback;
                // owner is used only for its target.
                final E_2 controller = (E_2) owner.target;
                final Vh.a_2 clickAction = callback;
                final RaffleState state = destination;
                ListingKt.ItemDetails(controller, state, E0.j_2.c(-1377427698, new ScreenLambda(20, state, clickAction), composer), composer, 384);
                return Unit.INSTANCE;
            }
            default: {
                final AnimatedContentScope composableScope = (AnimatedContentScope) o;
                final NavBackStackEntry backStackEntry = (NavBackStackEntry) o2;
                final Composer composer = (Composer) o3;
                DestinationHelper.checkComposableArgs((Number) o4, composableScope, "$this$composable", backStackEntry, "it");
                final E_2 controller = (E_2) owner.target;
                final Vh.a_2 clickAction = callback;
                // The default content receives only the callback; destination reaches ItemDetails
                // directly.
                final E0.i_2 content = E0.j_2.c(-798661553, new PreviewContent(clickAction, 7), composer);
                ListingKt.ItemDetails(controller, destination, content, composer, 384);
                return Unit.INSTANCE;
            }
        }
    }
}
