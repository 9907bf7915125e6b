// Stand-in for Adobe Experience Platform Mobile SDK (not served here): the IdentityExtension registered by the app; it does nothing.
package com.adobe.marketing.mobile.identity;

import com.adobe.marketing.mobile.Extension;

public class IdentityExtension extends Extension {}
