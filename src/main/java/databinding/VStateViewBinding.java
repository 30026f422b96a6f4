/*
 * Binds the v_state_view layout, a LinearLayout root with nine required children. inflate creates
 * the layout and passes it to bind. bind looks the children up one by one and throws a
 * NullPointerException naming the first one missing, so a returned binding never holds a null
 * field. No field aliases the root; it is reachable only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmedor.popular.widgets.PointLoadingView;
import com.infinities.popular.R;

public final class VStateViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCircle;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final FrameLayout layoutClick;

    @NonNull
    public final LinearLayout layoutConnected;

    @NonNull
    public final LinearLayout layoutConnecting;

    @NonNull
    public final FrameLayout layoutFinger;

    @NonNull
    public final LinearLayout layoutIdle;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final PointLoadingView vLoading;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private VStateViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCircle, @NonNull ImageView ivState, @NonNull FrameLayout layoutClick, @NonNull LinearLayout layoutConnected, @NonNull LinearLayout layoutConnecting, @NonNull FrameLayout layoutFinger, @NonNull LinearLayout layoutIdle, @NonNull TextView tvState, @NonNull PointLoadingView vLoading) {
        this.rootView = rootView;
        this.ivCircle = ivCircle;
        this.ivState = ivState;
        this.layoutClick = layoutClick;
        this.layoutConnected = layoutConnected;
        this.layoutConnecting = layoutConnecting;
        this.layoutFinger = layoutFinger;
        this.layoutIdle = layoutIdle;
        this.tvState = tvState;
        this.vLoading = vLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VStateViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent-generated layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VStateViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, so bind always receives the layout's
        // own root rather than parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.v_state_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VStateViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the nine lookups, and a break leaves it at the lookup
        // that returned null.
        int id;
        missingId: {
            id = R.id.ivCircle;
            // Lookups run in field order. If both ivState and vLoading are absent, the error names
            // ivState.
            ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCircle == null) {
                break missingId;
            }

            id = R.id.ivState;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.layoutClick;
            FrameLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
            if (layoutClick == null) {
                break missingId;
            }

            id = R.id.layoutConnected;
            LinearLayout layoutConnected = ViewBindings.findChildViewById(rootView, id);
            if (layoutConnected == null) {
                break missingId;
            }

            id = R.id.layoutConnecting;
            LinearLayout layoutConnecting = ViewBindings.findChildViewById(rootView, id);
            if (layoutConnecting == null) {
                break missingId;
            }

            id = R.id.layoutFinger;
            FrameLayout layoutFinger = ViewBindings.findChildViewById(rootView, id);
            if (layoutFinger == null) {
                break missingId;
            }

            id = R.id.layoutIdle;
            LinearLayout layoutIdle = ViewBindings.findChildViewById(rootView, id);
            if (layoutIdle == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.vLoading;
            PointLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
            if (vLoading == null) {
                break missingId;
            }

            // All nine were found. The cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new VStateViewBinding((LinearLayout) rootView, ivCircle, ivState, layoutClick, layoutConnected, layoutConnecting, layoutFinger, layoutIdle, tvState, vLoading);
        }
        // getResourceName gives the full resource name of the recorded id for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
