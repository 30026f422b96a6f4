/*
 * A view binding for the activity_guide layout. inflate builds the view tree, then bind looks up
 * layoutConfirm, layoutSkip and tvSkip under the root and keeps them in final fields. bind runs
 * the lookups inside a labeled block and leaves it at the first view it cannot find. The id of
 * that view stays in id, so the thrown NullPointerException names exactly the first one missing.
 * An instance exists only after all three views are found, so none of its fields is ever null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.infinities.popular.R;

public final class GuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutConfirm;

    @NonNull
    public final LinearLayout layoutSkip;

    @NonNull
    public final TextView tvSkip;

    private GuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutConfirm, @NonNull LinearLayout layoutSkip, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.layoutConfirm = layoutConfirm;
        this.layoutSkip = layoutSkip;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so inflate returns the layout root
        // rather than the parent, and the root is added afterwards. A null parent with
        // attachToParent true reaches addView on null.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it holds the id that was not
        // found.
        missingId: {
            id = R.id.layoutConfirm;
            LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfirm == null) {
                break missingId;
            }

            id = R.id.layoutSkip;
            LinearLayout layoutSkip = ViewBindings.findChildViewById(rootView, id);
            if (layoutSkip == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout; a root of any other type makes this cast
            // throw ClassCastException.
            return new GuideBinding((LinearLayout) rootView, layoutConfirm, layoutSkip, tvSkip);
        }
        // getResourceName gives the id's full package:type/name form, which goes into the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
