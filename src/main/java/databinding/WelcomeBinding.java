/*
 * Binds the activity_welcome layout: bind finds its one required child, pbProgress, and wraps it
 * with the LinearLayout root. When pbProgress is absent, bind throws a NullPointerException naming
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.infinities.popular.R;

public final class WelcomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar pbProgress;

    private WelcomeBinding(LinearLayout rootView, ProgressBar pbProgress) {
        this.rootView = rootView;
        this.pbProgress = pbProgress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind gets the layout root. With attachToParent true the
        // root is added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeBinding bind(View rootView) {
        int id = R.id.pbProgress;
        ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
        if (pbProgress == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new WelcomeBinding((LinearLayout) rootView, pbProgress);
    }
}
