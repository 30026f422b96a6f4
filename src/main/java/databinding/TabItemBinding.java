/*
 * Binds the item_tab layout, a LinearLayout root whose layoutTab field is that root itself. bind
 * looks up tvHost, ivRemoveTab, layoutWebThumbnail and ivWebThumbnail in that order, and builds
 * the binding only when all four are found. The constructor is private, so instances come only
 * from bind, which both inflate overloads end in.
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
import com.garmedor.popular.widgets.StrokeFrameLayout;
import com.infinities.popular.R;

public final class TabItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutTab;

    @NonNull
    public final TextView tvHost;

    @NonNull
    public final ImageView ivRemoveTab;

    @NonNull
    public final StrokeFrameLayout layoutWebThumbnail;

    @NonNull
    public final ImageView ivWebThumbnail;

    private TabItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutTab, @NonNull TextView tvHost, @NonNull ImageView ivRemoveTab, @NonNull StrokeFrameLayout layoutWebThumbnail, @NonNull ImageView ivWebThumbnail) {
        this.rootView = rootView;
        this.layoutTab = layoutTab;
        this.tvHost = tvHost;
        this.ivRemoveTab = ivRemoveTab;
        this.layoutWebThumbnail = layoutWebThumbnail;
        this.ivWebThumbnail = ivWebThumbnail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout root and parent supplies layout
        // params only. With attachToParent true the root is added to parent, which must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it names the first missing view.
        // Example: if tvHost is found but ivRemoveTab is not, it names R.id.ivRemoveTab.
        int id;
        missingId: {
            id = R.id.tvHost;
            TextView tvHost = ViewBindings.findChildViewById(rootView, id);
            if (tvHost == null) {
                break missingId;
            }
            id = R.id.ivRemoveTab;
            ImageView ivRemoveTab = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveTab == null) {
                break missingId;
            }
            id = R.id.layoutWebThumbnail;
            StrokeFrameLayout layoutWebThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (layoutWebThumbnail == null) {
                break missingId;
            }
            id = R.id.ivWebThumbnail;
            ImageView ivWebThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivWebThumbnail == null) {
                break missingId;
            }
            // The same root fills rootView and layoutTab; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new TabItemBinding((LinearLayout) rootView, (LinearLayout) rootView, tvHost, ivRemoveTab, layoutWebThumbnail, ivWebThumbnail);
        }
        // Reached only by a break; the NullPointerException message ends with the missing view's
        // full resource name.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
