// Stand-in for the Google Mobile Ads SDK: loads a native ad. Any non-empty ad unit id is filled with a
// plain ad built from that id; an empty id fails with "invalid request" through the AdListener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        onNativeAdLoaded = builder.onNativeAdLoaded;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        // Answers synchronously on the calling thread; the SDK loads over the network and calls
        // back later on the main thread.
        LoadAdError error = AdRequest.check(adUnitId);
        if (error != null) {
            if (adListener != null) adListener.onAdFailedToLoad(error);
            return;
        }
        if (onNativeAdLoaded != null) onNativeAdLoaded.onNativeAdLoaded(new NativeAd(adUnitId, adListener));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onNativeAdLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
