// Stand-in for Adobe Experience Platform Mobile SDK (not served here): the LifecycleExtension registered by the app; it does nothing.
package com.adobe.marketing.mobile.lifecycle;

import com.adobe.marketing.mobile.Extension;

public class LifecycleExtension extends Extension {}
