/*
 * View binding for the activity_list layout: inflate creates the view tree, and bind looks up the
 * required children by id and keeps typed references to them. The root itself, a LinearLayout,
 * doubles as container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.infinities.popular.R;

public final class ActivityListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout container;
    public final ImageView ivGoBack;
    public final RecyclerView rvList;

    private ActivityListBinding(LinearLayout rootView, LinearLayout container, ImageView ivGoBack,
            RecyclerView rvList) {
        this.rootView = rootView;
        this.container = container;
        this.ivGoBack = ivGoBack;
        this.rvList = rvList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then adding the root by hand means bind always
        // receives the layout's own root. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityListBinding bind(View rootView) {
        // id holds the last looked-up resource, so on a break it names the missing view for the
        // error message.
        int id;
        missingId:
        {
            // The root is cast directly, so a root that is not a LinearLayout throws
            // ClassCastException.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.ivGoBack;
            ImageView ivGoBack = ViewBindings.findChildViewById(rootView, id);
            if (ivGoBack == null) break missingId;
            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) break missingId;
            return new ActivityListBinding((LinearLayout) rootView, container, ivGoBack, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
