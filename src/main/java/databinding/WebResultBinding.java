/*
 * Binds the activity_web_result layout, whose LinearLayout root is also exposed as container. bind
 * finds ivGoBack, tvCleanedInfo, layoutNativeBg, layoutOcr and adContainer by id in that order. It
 * stops with a NullPointerException at the first one that is absent; otherwise it builds the
 * binding through the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.infinities.popular.R;

public final class WebResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivGoBack;

    @NonNull
    public final TextView tvCleanedInfo;

    @NonNull
    public final LinearLayout layoutNativeBg;

    @NonNull
    public final LinearLayout layoutOcr;

    @NonNull
    public final LinearLayout adContainer;

    private WebResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView ivGoBack, @NonNull TextView tvCleanedInfo, @NonNull LinearLayout layoutNativeBg, @NonNull LinearLayout layoutOcr, @NonNull LinearLayout adContainer) {
        this.rootView = rootView;
        this.container = container;
        this.ivGoBack = ivGoBack;
        this.tvCleanedInfo = tvCleanedInfo;
        this.layoutNativeBg = layoutNativeBg;
        this.layoutOcr = layoutOcr;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root, which bind needs. The
        // root joins parent only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_web_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebResultBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, so the error after a break names the missing view.
        // Example: with layoutOcr absent, id is R.id.layoutOcr and the three earlier views were
        // found.
        int id;
        missingId: {
            id = R.id.ivGoBack;
            ImageView ivGoBack = ViewBindings.findChildViewById(rootView, id);
            if (ivGoBack == null) {
                break missingId;
            }
            id = R.id.tvCleanedInfo;
            TextView tvCleanedInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCleanedInfo == null) {
                break missingId;
            }
            id = R.id.layoutNativeBg;
            LinearLayout layoutNativeBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutNativeBg == null) {
                break missingId;
            }
            id = R.id.layoutOcr;
            LinearLayout layoutOcr = ViewBindings.findChildViewById(rootView, id);
            if (layoutOcr == null) {
                break missingId;
            }
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            // rootView fills both the root and container; a root of another type throws
            // ClassCastException.
            return new WebResultBinding((LinearLayout) rootView, (LinearLayout) rootView, ivGoBack, tvCleanedInfo, layoutNativeBg, layoutOcr, adContainer);
        }
        // Only a break reaches this; the message ends in the missing id's full resource name.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
