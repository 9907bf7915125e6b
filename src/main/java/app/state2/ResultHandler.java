/*
 * Shopping view model subclass that passes both constructor arguments unchanged to
 * ShoppingViewModel and adds nothing else.
 */
package app.state2;

import app.dependencies.ShoppingDependencies;

import app.shopping.ui.CouponTab;

import app.shopping.ui.ShoppingViewModel;

public final class ResultHandler extends ShoppingViewModel {
    public ResultHandler(ShoppingDependencies shoppingDependencies, CouponTab couponTab) {
        super(shoppingDependencies, couponTab);
    }
}
