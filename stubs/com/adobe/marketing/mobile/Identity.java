// Stand-in for Adobe Experience Platform Identity (visitor id service, not served here): one
// visitor id (ECID) made for the run, handed out as URL variables the way web pages read them.
package com.adobe.marketing.mobile;

import android.net.Uri;
import java.security.SecureRandom;

public final class Identity {
    private static String ecid;

    private Identity() {}

    public static synchronized String ecid() {
        if (ecid == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 38; i++) b.append(random.nextInt(10));
            ecid = b.toString();
        }
        return ecid;
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        // Answers at once on the caller's thread; the Adobe SDK calls back later from its own
        // thread.
        callback.call(ecid());
    }

    private static String adobeMc() {
        String orgId = String.valueOf(MobileCore.getConfiguration().getOrDefault("experienceCloud.org", "null"));
        return "TS=" + (System.currentTimeMillis() / 1000) + "|MCMID=" + ecid() + "|MCORGID=" + orgId;
    }

    public static void getUrlVariables(AdobeCallback<String> callback) {
        callback.call("adobe_mc=" + Uri.encode(adobeMc()));
    }

    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        if (baseURL == null || baseURL.isEmpty()) {
            callback.call(baseURL);
            return;
        }
        callback.call(Uri.parse(baseURL).buildUpon().appendQueryParameter("adobe_mc", adobeMc()).build().toString());
    }
}
