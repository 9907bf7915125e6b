/*
 * Builds one brochure screen generator at construction, choosing it from an integer variant and
 * creating it through the given route factory.
 */
package app.brochure2;

import app.analytics.AnalyticsEvent;

import app.detail.PageRouteFactory;

import app.screens.ScreenGenerator;

import app.tracking.BrochureScreens;

public final class BrochureScreenHolder {
    public final ScreenGenerator brochureScreen;

    public BrochureScreenHolder(PageRouteFactory detailRouteFactory, int variant) {
        switch (variant) {
            case 1:
                this.brochureScreen = detailRouteFactory.createBrochureScreen(BrochureScreens.BROCHURE, AnalyticsEvent.ScreenViewBrochure);
                break;
            // Every variant other than 1, including 0 and negatives, gets the page-overview screen
            // with no analytics event.
            default:
                this.brochureScreen = detailRouteFactory.createBrochureScreen(BrochureScreens.BROCHURE_PAGE_OVERVIEW, null);
                break;
        }
    }
}
