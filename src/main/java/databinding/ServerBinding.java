/*
 * Binds the activity_server layout. inflate creates it, and bind looks up four required children
 * by id; layoutRoot is the ConstraintLayout root itself rather than a child. The first child not
 * found, in the order layoutBottom, layoutNative, tvTitle, vStateView, stops bind with a
 * NullPointerException naming it, so every field of a built binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmedor.popular.activity.shadowlayout.ShadowLayout;
import com.garmedor.popular.widgets.VStateView;
import com.infinities.popular.R;

public final class ServerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShadowLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final LinearLayout layoutNative;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final VStateView vStateView;

    public ServerBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowLayout layoutBottom, @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout layoutNative, @NonNull TextView tvTitle, @NonNull VStateView vStateView) {
        this.rootView = rootView;
        this.layoutBottom = layoutBottom;
        this.layoutRoot = layoutRoot;
        this.layoutNative = layoutNative;
        this.tvTitle = tvTitle;
        this.vStateView = vStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServerBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.layoutBottom;
            ShadowLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layoutNative;
            LinearLayout layoutNative = ViewBindings.findChildViewById(rootView, id);
            if (layoutNative == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vStateView;
            VStateView vStateView = ViewBindings.findChildViewById(rootView, id);
            if (vStateView == null) {
                break missingId;
            }

            // rootView is passed twice, as root and as layoutRoot. A root that is not a
            // ConstraintLayout fails the cast with ClassCastException, even though all four
            // lookups have succeeded.
            return new ServerBinding((ConstraintLayout) rootView, layoutBottom, (ConstraintLayout) rootView, layoutNative, tvTitle, vStateView);
        }
        // Only a break gets here. getResourceName turns the recorded id into its full resource
        // name for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
