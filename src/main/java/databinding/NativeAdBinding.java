/*
 * View binding for native_ad, whose root is a NativeAdView that doubles as adV. bind looks up the
 * icon, headline, body, media view and action children. If any is missing, bind throws a
 * NullPointerException naming the first one, so a returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.infinities.popular.R;

public final class NativeAdBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final NativeAdView adV;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvHeadline;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final TextView tvAction;

    /**
     * Only bind constructs this, with the root passed as both rootView and adV.
     */
    private NativeAdBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adV, @NonNull ImageView ivIcon, @NonNull TextView tvHeadline, @NonNull TextView tvBody, @NonNull MediaView mediaView, @NonNull TextView tvAction) {
        this.rootView = rootView;
        this.adV = adV;
        this.ivIcon = ivIcon;
        this.tvHeadline = tvHeadline;
        this.tvBody = tvBody;
        this.mediaView = mediaView;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach; the caller places getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Kept unattached so bind gets the NativeAdView root, which the inflater would replace
        // with parent if attaching. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the missing view.
        int id;
        missingId: {
            // Field names are camelCase forms of these underscore ids: iv_icon becomes ivIcon.
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_headline;
            TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadline == null) {
                break missingId;
            }
            id = R.id.tv_body;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }
            id = R.id.media_view;
            // MediaView is typed by this assignment, so a view with this id of another class would
            // throw ClassCastException here.
            MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }
            // Casting the root to NativeAdView throws if native_ad's root is of another type.
            return new NativeAdBinding((NativeAdView) rootView, (NativeAdView) rootView, ivIcon, tvHeadline, tvBody, mediaView, tvAction);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
