/*
 * Two-argument content callback whose kind picks between drawing one of two images by condition
 * and rendering a CompletedTitle whose content wraps both stored values.
 */
package app.ui.lambda;

import app.ui2.ActionLambda;

import app.navigation.routes.BrochureScreenContent;

import app.raffle.ui.RaffleComposables;

import F7.l_2;

import Ih.B_2;

import Vh.f_2;

import w0.p_2;

public final class ConditionalContentLambda implements f_2 {
    public final boolean condition;
    public final Object first;
    public final Object second;
    public final int kind;

    public ConditionalContentLambda(int kind, Object first, Object second, boolean condition) {
        this.kind = kind;
        this.condition = condition;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p_2 composer = (p_2) obj;
                // With flags like 6, 6 & 3 == 2, so when composer.C() is true it calls R and
                // returns without drawing.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.R();
                    return B_2.a;
                }
                // first and second must both be U0.c_2 in this mode; condition true picks first.
                U0.c_2 image = (U0.c_2) (this.condition ? this.first : this.second);
                l_2.f(image, null, null, null, null, 0.0f, null, composer, 48, 124);
                return B_2.a;
            default:
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.R();
                    return B_2.a;
                }
                // In this mode first and second must be Vh.a_2; they go into a
                // BrochureScreenContent built under the fixed key -322404011.
                RaffleComposables.CompletedTitle(this.condition, null, new ActionLambda(13), null, "completedTitle", null, E0.j_2.c(-322404011, new BrochureScreenContent(1, (Vh.a_2) this.first, (Vh.a_2) this.second), composer2), composer2, 1597824, 42);
                return B_2.a;
        }
    }
}
