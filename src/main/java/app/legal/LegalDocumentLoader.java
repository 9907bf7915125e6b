/*
 * A four-argument suspend lambda whose kind, fixed at construction, selects what it builds. Kind 0
 * turns three strings into LegalUrls. Any other kind turns a product lookup result, an optional
 * shopping list item and a sign-in state into a UiState. invoke creates a fresh instance bound to
 * the same owner, stores its first three arguments in payload, input and extra, and runs
 * invokeSuspend at once. invokeSuspend reads those fields back, so they must be set before it
 * runs. Neither branch suspends.
 */
package app.legal;

import androidx.lifecycle.ViewModel;
import app.catalog.model.Discount;
import app.catalog.model.Product;
import app.catalog.model.ProductType;
import app.shopping.ui.ShoppingViewModel;
import app.shopping.ui.SignInState;
import app.shopping.ui.StateDiscount;
import app.shopping.ui.StateProduct;
import app.shopping.ui.UiState;
import app.shoppinglist.Quantity;
import app.shoppinglist.ShoppingListItem;
import app.text.TextUtils2;
import coroutine.Continuation2;
import functions.ItemContentSlot;
import intrinsics.CoroutineSingletons;
import java.io.Serializable;
import Oh.SuspendLambda;
import lists.EntitlementList;
import profile.ProfileHelper;
import shared.SharedFunctions;
import stdlib.Market;
import stdlib.Schedule;
import stdlib.Unit;

public final class LegalDocumentLoader extends SuspendLambda implements ItemContentSlot {

    public LegalDocumentLoader(
        ViewModel viewModel, Continuation2 continuation2, int i) {
        // Arity four covers the three values plus the continuation that invoke receives last.
        super(4, continuation2);
        this.kind = i;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke(Object p12, Object p22, Object p32, Object obj) {
        // The kind decides the cast of owner: kind 0 needs a LegalLinksViewModel and any other
        // kind a ShoppingViewModel, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                Continuation2 continuation2 = (Continuation2) obj;
                int i = 0;
                String str = (String) p12;
                LegalDocumentLoader
                        legalDocumentLoader = new LegalDocumentLoader((LegalLinksViewModel) this.owner, continuation2, i);
                legalDocumentLoader.payload = str;
                legalDocumentLoader.input = (String) p22;
                legalDocumentLoader.extra = (String) p32;
                return legalDocumentLoader.invokeSuspend(Unit.INSTANCE);
            default:
                Continuation2 continuation22 = (Continuation2) obj;
                int i2 = 1;
                LegalDocumentLoader
                        legalDocumentLoader2 = new LegalDocumentLoader((ShoppingViewModel) this.owner, continuation22, i2);
                // Only the Market's value is carried over, wrapped in a new Market.
                legalDocumentLoader2.payload = new Market(((Market) p12).value);
                legalDocumentLoader2.input = (ShoppingListItem) p22;
                legalDocumentLoader2.extra = (SignInState) p32;
                return legalDocumentLoader2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons;
        switch (this.kind) {
            case 0:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                SharedFunctions.throwOnFailure(object);
                String str = (String) this.payload;
                String str2 = (String) this.input;
                String str3 = (String) this.extra;
                // The fourth argument is a fixed string, the same one the view model's combine
                // passes to UiState.
                return new LegalUrls(str, str2, str3, "788-58270");
            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                SharedFunctions.throwOnFailure(object);

                Object all = ((Market) this.payload).value;
                ShoppingListItem shoppingListItem = (ShoppingListItem) this.input;
                SignInState signInState = (SignInState) this.extra;
                // A Schedule value marks a failed lookup, so product is null and the placeholder
                // state is built below. Any other value is cast to Product, so a value of another
                // type throws ClassCastException, and a null value also leaves product null.
                boolean failed = all instanceof Schedule;
                String quantityText = null;
                StateProduct stateProduct = null;
                Product product = (Product) (failed ? null : all);
                if (product != null) {
                    // This is the inverse of the item's own flag: an unchecked item gives true,
                    // while a checked item or no item gives false.
                    boolean checked = shoppingListItem != null && !shoppingListItem.checked;
                    // The item's title takes precedence; the product title is used only when there
                    // is no item or its title is null.
                    String title = shoppingListItem != null ? shoppingListItem.title : null;
                    ShoppingViewModel shoppingViewModel = (ShoppingViewModel) this.owner;
                    if (shoppingListItem != null) {
                        Quantity quantity = shoppingListItem.quantity;
                        if (quantity != null) {
                            // The quantity text is formatted only when the item has a quantity and
                            // stays null otherwise.
                            quantityText = ((ProfileHelper) shoppingViewModel.dependencies.profileHelper).format(quantity);
                        }
                    }
                    int amount;
                    // With no item the amount is 0, and an item without a quantity counts as 1.
                    // Otherwise the quantity value is narrowed to int by the cast.
                    if (shoppingListItem == null) {
                        amount = 0;
                    } else {
                        Quantity quantity2 = shoppingListItem.quantity;
                        amount = quantity2 != null ? (int) quantity2.value : 1;
                    }
                    String uuid = product.uuid;
                    String productTitle = product.title;
                    if (title == null) {
                        title = productTitle;
                    }
                    // The abbreviation always comes from the product title, even when the item
                    // supplies its own title.
                    String abbreviatedTitle = TextUtils2.abbreviate(productTitle);
                    // The discount is dereferenced without a check, so product.discount must be
                    // non-null here or a NullPointerException follows.
                    Discount discount = product.discount;
                    String title1 = discount.title1;
                    String title2 = discount.title2;
                    String value = discount.value;
                    String title1TextColor = discount.title1TextColor;
                    String title1BackgroundColor = discount.title1BackgroundColor;
                    String valueTextColor = discount.valueTextColor;
                    String valueBackgroundColor = discount.valueBackgroundColor;

                    // Copies the discount's seven text and color fields unchanged into the UI
                    // type.
                    StateDiscount stateDiscount = new StateDiscount(title1, title2, value, title1TextColor, title1BackgroundColor, valueTextColor, valueBackgroundColor);

                    EntitlementList logos = product.logos;
                    String savingsPercentage = product.savingsPercentage;
                    boolean renamable = product.renamable;
                    boolean shareable = product.shareable;
                    EntitlementList images = product.images;
                    String subtitle = product.subtitle;
                    String description = product.description;
                    String disclaimer = product.disclaimer;
                    String validityPeriod = product.validityPeriod;
                    ProductType type = product.type;
                    String flag = product.flag;
                    String basePrice = product.basePrice;
                    String lowestRecentPrice = product.lowestRecentPrice;
                    // The item-derived values (title, checked, quantity text, amount) are mixed
                    // here with fields taken straight from the product.
                    stateProduct = new StateProduct(uuid, title, abbreviatedTitle, checked, renamable, shareable, images, subtitle,
                            description, quantityText, amount, disclaimer, stateDiscount, validityPeriod,
                            type, flag, basePrice, lowestRecentPrice, logos, savingsPercentage);
                }
                // When empty is true, a placeholder StateProduct with null, false and 0 fields
                // stands in, so UiState never receives a null product.
                boolean empty = stateProduct == null;
                StateProduct stateProduct2 = stateProduct == null ? new StateProduct(null, null,
                        null, false, false, null, null, null, null, 0, null, null, null,
                        null, null, null, 1048575) : stateProduct;
                // The first flag is always false in this branch, and the sign-in state passes
                // through unchanged.
                return new UiState(false, empty, stateProduct2, signInState);
        }
    }

    /**
     * Cast per kind when a new instance is created and when the shopping branch formats
     * quantities.
     */
    public final ViewModel owner;
    /**
     * payload, input and extra hold invoke's first three arguments until invokeSuspend reads them.
     */
    public Serializable payload;
    public Object input;
    public Object extra;
    public final int kind;
}
