/*
 * View binding for activity_web_clean: the root LinearLayout doubles as layoutContent, so bind
 * only has to find ivClean. If that view is absent, bind throws with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.infinities.popular.R;

public final class ActivityWebCleanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final ImageView ivClean;

    private ActivityWebCleanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull ImageView ivClean) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.ivClean = ivClean;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebCleanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind receives the layout root. It is added to parent
        // afterwards when asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_web_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebCleanBinding bind(@NonNull View rootView) {
        int id;
        // When the break is taken, id holds R.id.ivClean, since that is the only lookup that can
        // fail.
        missingId: {
            id = R.id.ivClean;
            ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
            if (ivClean == null) {
                break missingId;
            }
            // The root is passed twice: as rootView for getRoot and as layoutContent.
            return new ActivityWebCleanBinding((LinearLayout) rootView, (LinearLayout) rootView, ivClean);
        }
        // getResourceName turns the id into package:id/ivClean for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
