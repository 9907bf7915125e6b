// Stand-in for Adobe Experience Platform Mobile SDK (not served here): the SignalExtension registered by the app; it does nothing.
package com.adobe.marketing.mobile.signal.internal;

import com.adobe.marketing.mobile.Extension;

public class SignalExtension extends Extension {}
