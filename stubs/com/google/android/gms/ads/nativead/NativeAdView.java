// Stand-in for the Google Mobile Ads SDK: the view a native ad is shown in. Setting an ad adds the
// word "Ad" over it and records the ad's impression; a click on the call-to-action view is the ad's
// click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View iconView;
    private MediaView mediaView;
    private View callToActionView;
    private TextView adBadge;

    public NativeAdView(Context context) {
        this(context, null);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) return;
        if (adBadge == null) {
            adBadge = new TextView(getContext());
            adBadge.setText("Ad");
            addView(adBadge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        // Only the call-to-action view forwards clicks to the ad here, while the SDK also treats
        // clicks on the other asset views registered with the NativeAdView as ad clicks.
        if (callToActionView != null) callToActionView.setOnClickListener(v -> nativeAd.performClick());
        // The impression is recorded as soon as the ad is set, even if the view never reaches the
        // screen; the SDK records it only once the ad view is shown.
        nativeAd.recordImpression();
    }
}
