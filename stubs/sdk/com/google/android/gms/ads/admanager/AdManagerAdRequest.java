/* Stand-in for the Google Mobile Ads SDK (not served here): an Ad Manager ad request with custom targeting. */
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdManagerAdRequest {
    private final Map<String, String> customTargeting;
    private final String contentUrl;

    private AdManagerAdRequest(Builder builder) {
        this.customTargeting = new LinkedHashMap<>(builder.customTargeting);
        this.contentUrl = builder.contentUrl;
    }

    /** The custom targeting key-values, as a new Bundle of strings. */
    public Bundle getCustomTargeting() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : customTargeting.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static final class Builder {
        private final Map<String, String> customTargeting = new LinkedHashMap<>();
        private String contentUrl;

        public Builder() {
        }

        /** Sets a targeting key; a later value for the same key replaces the earlier one. */
        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }

        @Override
        public String toString() {
            return "AdManagerAdRequest.Builder{customTargeting=" + customTargeting + ", contentUrl=" + contentUrl + "}";
        }
    }

    @Override
    public String toString() {
        return "AdManagerAdRequest{customTargeting=" + customTargeting + ", contentUrl=" + contentUrl + "}";
    }
}
