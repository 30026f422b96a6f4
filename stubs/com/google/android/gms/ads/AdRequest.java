// Stand-in for the Google Mobile Ads SDK: an ad request (the stand-in service sends it nowhere).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final List<String> neighboringContentUrls;

    private AdRequest(Builder builder) {
        neighboringContentUrls = builder.neighboringContentUrls;
    }

    public List<String> getNeighboringContentUrls() {
        return neighboringContentUrls;
    }

    public static class Builder {
        private final List<String> neighboringContentUrls = new ArrayList<>();

        public Builder setNeighboringContentUrls(List<String> urls) {
            neighboringContentUrls.clear();
            neighboringContentUrls.addAll(urls);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    /** The stand-in service fills every request whose ad unit id is not empty. */
    public static LoadAdError check(String adUnitId) {
        // Never gives no-fill or network errors here, unlike the SDK, whose service may leave a
        // valid request unfilled.
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: empty ad unit id", "com.google.android.gms.ads");
        }
        return null;
    }
}
