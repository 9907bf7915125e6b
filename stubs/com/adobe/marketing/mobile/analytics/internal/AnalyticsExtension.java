// Stand-in for Adobe Experience Platform Mobile SDK (not served here): the AnalyticsExtension registered by the app; it does nothing.
package com.adobe.marketing.mobile.analytics.internal;

import com.adobe.marketing.mobile.Extension;

public class AnalyticsExtension extends Extension {}
