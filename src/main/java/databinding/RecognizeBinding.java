/*
 * Binds the views of the activity_recoginze layout to typed fields, so callers reach them without
 * their own lookups. Both inflate overloads create the layout and hand its root to bind. bind
 * finds nineteen required children by id and builds the binding. layoutRoot is not looked up; it
 * is the root itself. If any child is missing, bind stops at the first one in its lookup order and
 * throws, so a built binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmedor.popular.activity.shadowlayout.ShadowLayout;
import com.infinities.popular.R;

public final class RecognizeBinding implements ViewBinding {
    /**
     * The inflated root; layoutRoot refers to this same view.
     */
    private final LinearLayout rootView;
    public final ImageView ivConfirm;
    public final ImageView ivGoBack;
    public final ImageView ivPhoto;
    public final ImageView ivSrcLanArrow;
    public final ImageView ivSwapLanguage;
    public final ImageView ivTgtLanArrow;
    public final LinearLayout layoutRoot;
    public final ShadowLayout layoutCopy;
    public final ShadowLayout layoutLanguage;
    public final ShadowLayout layoutRemake;
    public final ConstraintLayout layoutResult;
    public final RelativeLayout layoutSrcLan;
    public final RelativeLayout layoutTgtLan;
    public final ConstraintLayout layoutTitle;
    public final PreviewView pvImg;
    public final TextView tvResult;
    public final TextView tvSrcLan;
    public final TextView tvTgtLan;
    public final View vLanguageTag;
    public final View vResultTag;

    /**
     * Stores the views as given and checks none of them, so a caller that skips bind must pass all
     * nineteen children plus a root that layoutRoot duplicates.
     */
    public RecognizeBinding(LinearLayout rootView, ImageView ivConfirm, ImageView ivGoBack,
            ImageView ivPhoto, ImageView ivSrcLanArrow, ImageView ivSwapLanguage,
            ImageView ivTgtLanArrow, LinearLayout layoutRoot, ShadowLayout layoutCopy,
            ShadowLayout layoutLanguage, ShadowLayout layoutRemake, ConstraintLayout layoutResult,
            RelativeLayout layoutSrcLan, RelativeLayout layoutTgtLan, ConstraintLayout layoutTitle,
            PreviewView pvImg, TextView tvResult, TextView tvSrcLan, TextView tvTgtLan,
            View vLanguageTag, View vResultTag) {
        this.rootView = rootView;
        this.ivConfirm = ivConfirm;
        this.ivGoBack = ivGoBack;
        this.ivPhoto = ivPhoto;
        this.ivSrcLanArrow = ivSrcLanArrow;
        this.ivSwapLanguage = ivSwapLanguage;
        this.ivTgtLanArrow = ivTgtLanArrow;
        this.layoutRoot = layoutRoot;
        this.layoutCopy = layoutCopy;
        this.layoutLanguage = layoutLanguage;
        this.layoutRemake = layoutRemake;
        this.layoutResult = layoutResult;
        this.layoutSrcLan = layoutSrcLan;
        this.layoutTgtLan = layoutTgtLan;
        this.layoutTitle = layoutTitle;
        this.pvImg = pvImg;
        this.tvResult = tvResult;
        this.tvSrcLan = tvSrcLan;
        this.tvTgtLan = tvTgtLan;
        this.vLanguageTag = vLanguageTag;
        this.vResultTag = vResultTag;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecognizeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params generated from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the returned view is the layout's own root, which bind
     * needs, and parent only supplies layout params. The root is added by addView only when
     * attachToParent is true, and parent must then be non-null.
     */
    public static RecognizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_recoginze, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecognizeBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so when a null result breaks out of
        // the labeled block it still names the missing view.
        int id;
        missingId:
        {
            id = R.id.ivConfirm;
            // ViewBindings.findChildViewById searches the views below rootView. Each result is
            // checked before the next lookup, so the order decides which missing view is reported.
            // Example: with ivConfirm and ivGoBack present but ivPhoto absent, id is R.id.ivPhoto
            // at the break and the message names it, even if later views are missing too.
            ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) break missingId;
            id = R.id.ivGoBack;
            ImageView ivGoBack = ViewBindings.findChildViewById(rootView, id);
            if (ivGoBack == null) break missingId;
            id = R.id.ivPhoto;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) break missingId;
            id = R.id.ivSrcLanArrow;
            ImageView ivSrcLanArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSrcLanArrow == null) break missingId;
            id = R.id.ivSwapLanguage;
            ImageView ivSwapLanguage = ViewBindings.findChildViewById(rootView, id);
            if (ivSwapLanguage == null) break missingId;
            id = R.id.ivTgtLanArrow;
            ImageView ivTgtLanArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTgtLanArrow == null) break missingId;
            // The root itself serves as layoutRoot. A root that is not a LinearLayout throws
            // ClassCastException here, before the remaining twelve views are checked.
            LinearLayout layoutRoot = (LinearLayout) rootView;
            id = R.id.layoutCopy;
            ShadowLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
            if (layoutCopy == null) break missingId;
            id = R.id.layoutLanguage;
            ShadowLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
            if (layoutLanguage == null) break missingId;
            id = R.id.layoutRemake;
            ShadowLayout layoutRemake = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemake == null) break missingId;
            id = R.id.layoutResult;
            ConstraintLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutResult == null) break missingId;
            id = R.id.layoutSrcLan;
            RelativeLayout layoutSrcLan = ViewBindings.findChildViewById(rootView, id);
            if (layoutSrcLan == null) break missingId;
            id = R.id.layoutTgtLan;
            RelativeLayout layoutTgtLan = ViewBindings.findChildViewById(rootView, id);
            if (layoutTgtLan == null) break missingId;
            id = R.id.layoutTitle;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) break missingId;
            id = R.id.pvImg;
            PreviewView pvImg = ViewBindings.findChildViewById(rootView, id);
            if (pvImg == null) break missingId;
            id = R.id.tvResult;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) break missingId;
            id = R.id.tvSrcLan;
            TextView tvSrcLan = ViewBindings.findChildViewById(rootView, id);
            if (tvSrcLan == null) break missingId;
            id = R.id.tvTgtLan;
            TextView tvTgtLan = ViewBindings.findChildViewById(rootView, id);
            if (tvTgtLan == null) break missingId;
            id = R.id.vLanguageTag;
            View vLanguageTag = ViewBindings.findChildViewById(rootView, id);
            if (vLanguageTag == null) break missingId;
            id = R.id.vResultTag;
            View vResultTag = ViewBindings.findChildViewById(rootView, id);
            if (vResultTag == null) break missingId;
            // Reached only when all nineteen lookups succeed. rootView is cast again for the root
            // field, so the root and layoutRoot are the same object.
            return new RecognizeBinding((LinearLayout) rootView, ivConfirm, ivGoBack, ivPhoto,
                    ivSrcLanArrow, ivSwapLanguage, ivTgtLanArrow, layoutRoot, layoutCopy,
                    layoutLanguage, layoutRemake, layoutResult, layoutSrcLan, layoutTgtLan,
                    layoutTitle, pvImg, tvResult, tvSrcLan, tvTgtLan, vLanguageTag, vResultTag);
        }
        // Reached only through a break. getResourceName turns the recorded id into its full
        // resource name, and the NullPointerException goes to whoever called inflate or bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
