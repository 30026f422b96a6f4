/*
 * View binding for activity_multi_tab: the root LinearLayout serves as layoutNative, and bind
 * finds the back text, add-tab icon, tab list and ad container by id. Any missing child ends the
 * lookup with a NullPointerException naming it, so a returned binding always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.infinities.popular.R;

public final class MultiTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutNative;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final ImageView ivAddTab;

    @NonNull
    public final RecyclerView rvTabs;

    @NonNull
    public final LinearLayout adContainer;

    /**
     * Private; bind is the only caller and passes the root for both rootView and layoutNative.
     */
    private MultiTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutNative, @NonNull TextView tvBack, @NonNull ImageView ivAddTab, @NonNull RecyclerView rvTabs, @NonNull LinearLayout adContainer) {
        this.rootView = rootView;
        this.layoutNative = layoutNative;
        this.tvBack = tvBack;
        this.ivAddTab = ivAddTab;
        this.rvTabs = rvTabs;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiTabBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root, not the parent, comes back. The root is then
        // added when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_multi_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiTabBinding bind(@NonNull View rootView) {
        // Updated before each lookup; after a break it holds the id of the first missing child.
        int id;
        missingId: {
            // Checked in the order tvBack, ivAddTab, rvTabs, adContainer; only the first missing
            // one is reported.
            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }
            id = R.id.ivAddTab;
            ImageView ivAddTab = ViewBindings.findChildViewById(rootView, id);
            if (ivAddTab == null) {
                break missingId;
            }
            id = R.id.rvTabs;
            RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
            if (rvTabs == null) {
                break missingId;
            }
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            // The cast to LinearLayout throws ClassCastException if the root is of another type.
            return new MultiTabBinding((LinearLayout) rootView, (LinearLayout) rootView, tvBack, ivAddTab, rvTabs, adContainer);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
