/*
 * A tracking page key for the product detail page.
 */
package app.tracking;

public abstract class ProductDetailScreens {
    public static final PageKey productDetail = new PageKey("product_detail", null);
}
