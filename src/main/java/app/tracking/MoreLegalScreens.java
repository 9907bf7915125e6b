/*
 * Tracking page keys for the legal pages in the "more" area: imprint, data privacy, terms of use
 * and licenses.
 */
package app.tracking;

public abstract class MoreLegalScreens {
    public static final PageKey imprint = new PageKey("more", "imprint");
    public static final PageKey dataPrivacy = new PageKey("more", "data_privacy");
    public static final PageKey termsOfUse = new PageKey("more", "terms_of_use");
    public static final PageKey licenses = new PageKey("more", "licenses");
}
