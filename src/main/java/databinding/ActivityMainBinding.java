/*
 * View binding for activity_main: bind finds the four required LinearLayout children by id and
 * keeps typed references to them. The root LinearLayout serves as both rootView and layoutMain.
 * inflate always goes through bind, so every instance holds non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.infinities.popular.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final LinearLayout layoutNative;

    @NonNull
    public final LinearLayout layoutOcr;

    @NonNull
    public final LinearLayout layoutTranslate;

    @NonNull
    public final LinearLayout layoutV;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutNative, @NonNull LinearLayout layoutOcr, @NonNull LinearLayout layoutTranslate, @NonNull LinearLayout layoutV) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
        this.layoutNative = layoutNative;
        this.layoutOcr = layoutOcr;
        this.layoutTranslate = layoutTranslate;
        this.layoutV = layoutV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, yielding a detached root that the caller adds itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root. When attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so when a child is absent the break leaves id
        // naming that child.
        int id;
        missingId: {
            id = R.id.layoutNative;
            LinearLayout layoutNative = ViewBindings.findChildViewById(rootView, id);
            if (layoutNative == null) {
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

            id = R.id.layoutV;
            LinearLayout layoutV = ViewBindings.findChildViewById(rootView, id);
            if (layoutV == null) {
                break missingId;
            }

            // The root is cast, not looked up, because layoutMain is the root itself.
            return new ActivityMainBinding((LinearLayout) rootView, (LinearLayout) rootView, layoutNative, layoutOcr, layoutTranslate, layoutV);
        }
        // getResourceName turns the id into a full name of the form package:id/entry for the
        // exception text.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
