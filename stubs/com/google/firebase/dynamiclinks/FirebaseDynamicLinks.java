// Stand-in for Firebase Dynamic Links (link service, not served here; the served 18.0.0 resolves
// links through Play services, which this machine lacks). A long dynamic link carries its deep link
// in the "link" query parameter: that is what it resolves to. Short links are the long link itself.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent == null ? null : intent.getData());
    }

    /** The deep link a dynamic link carries, or null data when the URI carries none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        if (dynamicLink == null || !dynamicLink.isHierarchical()) return Tasks.forResult(null);
        String link = dynamicLink.getQueryParameter("link");
        if (link == null) return Tasks.forResult(null);
        String minVersion = dynamicLink.getQueryParameter("amv");
        // The click timestamp is the time of this call, since nothing records when the link was
        // clicked.
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link),
                minVersion == null ? 0 : Integer.parseInt(minVersion), System.currentTimeMillis()));
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
