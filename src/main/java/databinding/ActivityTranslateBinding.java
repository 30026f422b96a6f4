/*
 * View binding for activity_translate, which has a FrameLayout root. bind looks up twelve required
 * children by id in a fixed order, stops at the first one missing and throws with its resource
 * name. inflate creates the tree and hands its root to bind, so callers get typed, non-null
 * references to the translation screen's views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.infinities.popular.R;

public final class ActivityTranslateBinding implements ViewBinding {
    /**
     * rootView is private and reached through getRoot, which returns the FrameLayout type rather
     * than plain View.
     */
    private final FrameLayout rootView;
    public final LinearLayout adContainer;
    public final EditText etText;
    public final ImageView ivGoBack;
    public final ImageView ivSwapLanguage;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutSrcLan;
    public final LinearLayout layoutTgtLan;
    public final LinearLayout layoutTranslate;
    public final RecyclerView rvHistory;
    public final ScrollView scrollView;
    public final TextView tvSrcLan;
    public final TextView tvTgtLan;

    /**
     * Private constructor: only bind builds instances, once every child has been found.
     */
    private ActivityTranslateBinding(FrameLayout rootView, LinearLayout adContainer, EditText etText,
            ImageView ivGoBack, ImageView ivSwapLanguage, LinearLayout layoutContent,
            LinearLayout layoutSrcLan, LinearLayout layoutTgtLan, LinearLayout layoutTranslate,
            RecyclerView rvHistory, ScrollView scrollView, TextView tvSrcLan, TextView tvTgtLan) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.etText = etText;
        this.ivGoBack = ivGoBack;
        this.ivSwapLanguage = ivSwapLanguage;
        this.layoutContent = layoutContent;
        this.layoutSrcLan = layoutSrcLan;
        this.layoutTgtLan = layoutTgtLan;
        this.layoutTranslate = layoutTranslate;
        this.rvHistory = rvHistory;
        this.scrollView = scrollView;
        this.tvSrcLan = tvSrcLan;
        this.tvTgtLan = tvTgtLan;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityTranslateBinding inflate(LayoutInflater inflater) {
        // Shortcut that inflates detached; the caller is responsible for adding getRoot to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    public static ActivityTranslateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly: the root is added afterwards only when asked. This
        // way the view passed to bind is always the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_translate, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTranslateBinding bind(View rootView) {
        // id always holds the resource being looked for, so after a break it identifies the first
        // missing view.
        int id;
        missingId:
        {
            // Lookups run in field order: if both adContainer and etText were missing, only
            // adContainer would be reported.
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            id = R.id.etText;
            // findChildViewById returns the view typed by this assignment, so a view with this id
            // but another class would fail the cast here.
            EditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) break missingId;
            id = R.id.ivGoBack;
            ImageView ivGoBack = ViewBindings.findChildViewById(rootView, id);
            if (ivGoBack == null) break missingId;
            id = R.id.ivSwapLanguage;
            ImageView ivSwapLanguage = ViewBindings.findChildViewById(rootView, id);
            if (ivSwapLanguage == null) break missingId;
            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) break missingId;
            id = R.id.layoutSrcLan;
            LinearLayout layoutSrcLan = ViewBindings.findChildViewById(rootView, id);
            if (layoutSrcLan == null) break missingId;
            id = R.id.layoutTgtLan;
            LinearLayout layoutTgtLan = ViewBindings.findChildViewById(rootView, id);
            if (layoutTgtLan == null) break missingId;
            id = R.id.layoutTranslate;
            LinearLayout layoutTranslate = ViewBindings.findChildViewById(rootView, id);
            if (layoutTranslate == null) break missingId;
            id = R.id.rvHistory;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) break missingId;
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.tvSrcLan;
            TextView tvSrcLan = ViewBindings.findChildViewById(rootView, id);
            if (tvSrcLan == null) break missingId;
            id = R.id.tvTgtLan;
            TextView tvTgtLan = ViewBindings.findChildViewById(rootView, id);
            if (tvTgtLan == null) break missingId;
            // Reached only when all twelve lookups returned non-null. The root is cast to
            // FrameLayout, so a root of another type throws ClassCastException.
            return new ActivityTranslateBinding((FrameLayout) rootView, adContainer, etText, ivGoBack,
                    ivSwapLanguage, layoutContent, layoutSrcLan, layoutTgtLan, layoutTranslate,
                    rvHistory, scrollView, tvSrcLan, tvTgtLan);
        }
        // getResourceName gives the full name, such as package:id/tvSrcLan, which goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
