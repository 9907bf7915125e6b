// Stand-in for Firebase Dynamic Links (link service, not served here): builds long links of the
// form <domainUriPrefix>?link=<deep link>&apn=...&ibi=...
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private final Bundle parameters = new Bundle();
        private String domainUriPrefix;
        private Uri longLink;

        Builder() {}

        public Builder setLink(Uri link) {
            parameters.putString("link", link.toString());
            return this;
        }

        public Uri getLink() {
            String link = parameters.getString("link");
            return link == null ? null : Uri.parse(link);
        }

        public Builder setDomainUriPrefix(String prefix) {
            domainUriPrefix = prefix;
            return this;
        }

        public String getDomainUriPrefix() {
            return domainUriPrefix;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Uri getLongLink() {
            return longLink;
        }

        public Builder setAndroidParameters(AndroidParameters p) {
            parameters.putAll(p.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters p) {
            parameters.putAll(p.parameters);
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (longLink != null) return new DynamicLink(longLink);
            Uri.Builder b = Uri.parse(domainUriPrefix).buildUpon();
            for (String key : parameters.keySet()) {
                Object v = parameters.get(key);
                if (v != null) b.appendQueryParameter(key, v.toString());
            }
            return new DynamicLink(b.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri link = buildDynamicLink().getUri();
            return Tasks.forResult(new ShortDynamicLink() {
                public Uri getShortLink() { return link; }

                public Uri getPreviewLink() { return link.buildUpon().appendQueryParameter("d", "1").build(); }
            });
        }

        /**
         * The suffix option is ignored here; the library uses it to choose between short and
         * unguessable link paths.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            return buildShortDynamicLink();
        }
    }

    public static final class AndroidParameters {
        final Bundle parameters;

        AndroidParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder() {}

            public Builder(String packageName) {
                parameters.putString("apn", packageName);
            }

            public Builder setFallbackUrl(Uri url) {
                parameters.putString("afl", url.toString());
                return this;
            }

            public Builder setMinimumVersion(int version) {
                parameters.putString("amv", String.valueOf(version));
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(parameters);
            }
        }
    }

    public static final class IosParameters {
        final Bundle parameters;

        IosParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder(String bundleId) {
                parameters.putString("ibi", bundleId);
            }

            public Builder setAppStoreId(String id) {
                parameters.putString("isi", id);
                return this;
            }

            public Builder setFallbackUrl(Uri url) {
                parameters.putString("ifl", url.toString());
                return this;
            }

            public Builder setMinimumVersion(String version) {
                parameters.putString("imv", version);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(parameters);
            }
        }
    }
}
