// Stand-in for Adobe Experience Platform Mobile SDK (not served here): the AssuranceExtension registered by the app; it does nothing.
package com.adobe.marketing.mobile.assurance.internal;

import com.adobe.marketing.mobile.Extension;

public class AssuranceExtension extends Extension {}
