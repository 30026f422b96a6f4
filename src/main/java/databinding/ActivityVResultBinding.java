/*
 * View binding for activity_v_result: bind finds six required children under the LinearLayout
 * root, including the ad container, the state icon and the state texts. It returns a binding
 * holding them all. Both inflate overloads create the layout and delegate to bind, so every path
 * checks the same ids.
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

public final class ActivityVResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final LinearLayout layoutOcr;

    @NonNull
    public final LinearLayout layoutTranslate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    /**
     * Only bind calls this, after all six lookups succeed, so no field is ever null.
     */
    private ActivityVResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adContainer, @NonNull ImageView ivState, @NonNull LinearLayout layoutOcr, @NonNull LinearLayout layoutTranslate, @NonNull TextView tvName, @NonNull TextView tvState) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivState = ivState;
        this.layoutOcr = layoutOcr;
        this.layoutTranslate = layoutTranslate;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller adds getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the result is the layout's root; attaching through the
        // inflater would return parent instead.
        View root = inflater.inflate(R.layout.activity_v_result, parent, false);
        // parent may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVResultBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a failed lookup leaves it naming the missing child.
        int id;
        missingId: {
            // Lookups follow field order and stop at the first missing id; later ids are not
            // checked.
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ivState;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.layoutOcr;
            LinearLayout layoutOcr = ViewBindings.findChildViewById(rootView, id);
            if (layoutOcr == null) {
                break missingId;
            }

            id = R.id.layoutTranslate;
            LinearLayout layoutTranslate = ViewBindings.findChildViewById(rootView, id);
            if (layoutTranslate == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException.
            return new ActivityVResultBinding((LinearLayout) rootView, adContainer, ivState, layoutOcr, layoutTranslate, tvName, tvState);
        }
        // The id's full resource name, of the form package:id/entry, is put in the exception
        // message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
