// Stand-in for Adobe Experience Platform Mobile SDK (not served here): the UserProfileExtension registered by the app; it does nothing.
package com.adobe.marketing.mobile.userprofile;

import com.adobe.marketing.mobile.Extension;

public class UserProfileExtension extends Extension {}
