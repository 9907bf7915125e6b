/*
 * Tracking page keys for the brochure area: the plain brochure page and its page-overview and
 * product-finder subpages.
 */
package app.tracking;

public abstract class BrochureScreens {
    public static final PageKey brochure = new PageKey("brochure", null);
    public static final PageKey brochurePageOverview = new PageKey("brochure", "page_overview");
    public static final PageKey brochureProductFinder = new PageKey("brochure", "product_finder");
}
