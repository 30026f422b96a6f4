// Stand-in for the Google Mobile Ads SDK: a native ad. Its assets are built from the ad unit id;
// the NativeAdView it is set on reports its impression and clicks to the loader's AdListener.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String headline;
    private final String body;
    private final Image icon;
    private final MediaContent mediaContent;
    private final AdListener adListener;
    private boolean impressionRecorded;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.headline = adUnitId;
        this.body = "Ad unit " + adUnitId;
        // Icon and media are one solid colour taken from the id's hash, where the SDK delivers the
        // advertiser's images.
        int colour = 0xFF000000 | (adUnitId.hashCode() & 0xFFFFFF);
        this.icon = new Image(new ColorDrawable(colour));
        this.mediaContent = new MediaContent(new ColorDrawable(colour));
        this.adListener = adListener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getCallToAction() {
        // Fixed here; the SDK gives the advertiser's call to action.
        return "Open";
    }

    /** The first display of the ad counts as its impression; later ones do not. */
    void recordImpression() {
        if (impressionRecorded) return;
        impressionRecorded = true;
        if (adListener != null) adListener.onAdImpression();
    }

    void performClick() {
        if (adListener != null) adListener.onAdClicked();
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
