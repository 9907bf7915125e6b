// Stand-in for Firebase Dynamic Links (link service, not served here): a "short" link, which here
// is the long link itself since no link service can shorten it.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
