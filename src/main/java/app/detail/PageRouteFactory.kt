/*
 * Builds a LambdaDispatcher for a page key and an optional analytics event, handing it this
 * factory and the fixed integer 9.
 */
package app.detail

import app.analytics.AnalyticsEvent
import app.billing.EntitlementRepository
import app.tracking.PageKey
import app.ui3.LambdaDispatcher

class PageRouteFactory(val navigator: EntitlementRepository) {

    fun createDetailPage(
        page: PageKey,
        analyticsEvent: AnalyticsEvent?
    ): LambdaDispatcher =
        LambdaDispatcher(this, page, analyticsEvent, 9)

}
