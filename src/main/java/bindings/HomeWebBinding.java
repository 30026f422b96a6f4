/*
 * A view binding for the activity_home_web layout. inflate builds the tree, and bind resolves 26
 * child views by id into final fields typed as each view's class: the text box, page progress bar,
 * WebView, shortcut rows, toolbar frames, tab counter, menu and anchor. bind checks the views one
 * at a time in declaration order inside a labeled block. The first view missing ends the block,
 * and its id is reported in a NullPointerException. So a binding exists only when every view is
 * present, and no field of it is ever null. Callers reach the views only through these fields and
 * getRoot.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.infinities.popular.R;

public final class HomeWebBinding implements ViewBinding {
    /**
     * The layout root, which getRoot returns; bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final LinearLayout layoutText;

    /**
     * TabProgressObserver writes page progress into this bar and hides it at 100.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final FrameLayout layoutWeb;

    @NonNull
    public final WebView webView;

    @NonNull
    public final LinearLayout layoutWebHome;

    @NonNull
    public final LinearLayout layoutOcr;

    @NonNull
    public final LinearLayout layoutV;

    @NonNull
    public final LinearLayout layoutGmail;

    @NonNull
    public final LinearLayout layoutFacebook;

    @NonNull
    public final LinearLayout layoutTwitter;

    @NonNull
    public final LinearLayout layoutYoutube;

    @NonNull
    public final LinearLayout layoutInstagram;

    @NonNull
    public final LinearLayout layoutAmazon;

    @NonNull
    public final LinearLayout layoutTiktok;

    @NonNull
    public final LinearLayout layoutYahoo;

    /**
     * adContainer is a LinearLayout, unlike the neighbouring FrameLayout fields; the layout must
     * declare that view with a matching type, or bind's assignment throws.
     */
    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final FrameLayout layoutLeft;

    @NonNull
    public final FrameLayout layoutRight;

    @NonNull
    public final FrameLayout layoutClean;

    @NonNull
    public final FrameLayout layoutMulti;

    @NonNull
    public final TextView tvMultiNum;

    @NonNull
    public final FrameLayout layoutMenu;

    /**
     * anchor is typed as a plain View, so a view of any class carrying this id passes bind.
     */
    @NonNull
    public final View anchor;

    /**
     * The constructor is private, so only bind creates instances, and only after every lookup has
     * succeeded.
     */
    private HomeWebBinding(@NonNull LinearLayout rootView, @NonNull EditText etText, @NonNull ImageView ivClear, @NonNull LinearLayout layoutText, @NonNull ProgressBar progressBar, @NonNull FrameLayout layoutContainer, @NonNull FrameLayout layoutWeb, @NonNull WebView webView, @NonNull LinearLayout layoutWebHome, @NonNull LinearLayout layoutOcr, @NonNull LinearLayout layoutV, @NonNull LinearLayout layoutGmail, @NonNull LinearLayout layoutFacebook, @NonNull LinearLayout layoutTwitter, @NonNull LinearLayout layoutYoutube, @NonNull LinearLayout layoutInstagram, @NonNull LinearLayout layoutAmazon, @NonNull LinearLayout layoutTiktok, @NonNull LinearLayout layoutYahoo, @NonNull LinearLayout adContainer, @NonNull FrameLayout layoutLeft, @NonNull FrameLayout layoutRight, @NonNull FrameLayout layoutClean, @NonNull FrameLayout layoutMulti, @NonNull TextView tvMultiNum, @NonNull FrameLayout layoutMenu, @NonNull View anchor) {
        this.rootView = rootView;
        this.etText = etText;
        this.ivClear = ivClear;
        this.layoutText = layoutText;
        this.progressBar = progressBar;
        this.layoutContainer = layoutContainer;
        this.layoutWeb = layoutWeb;
        this.webView = webView;
        this.layoutWebHome = layoutWebHome;
        this.layoutOcr = layoutOcr;
        this.layoutV = layoutV;
        this.layoutGmail = layoutGmail;
        this.layoutFacebook = layoutFacebook;
        this.layoutTwitter = layoutTwitter;
        this.layoutYoutube = layoutYoutube;
        this.layoutInstagram = layoutInstagram;
        this.layoutAmazon = layoutAmazon;
        this.layoutTiktok = layoutTiktok;
        this.layoutYahoo = layoutYahoo;
        this.adContainer = adContainer;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.layoutClean = layoutClean;
        this.layoutMulti = layoutMulti;
        this.tvMultiNum = tvMultiNum;
        this.layoutMenu = layoutMenu;
        this.anchor = anchor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWebBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is inflated with attachToParent false, so inflate returns the layout root
        // rather than the parent. When attachToParent is true the root is added afterwards, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_home_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeWebBinding bind(@NonNull View rootView) {
        int id;
        // id changes before each lookup, so once the block breaks it names the view that was not
        // found.
        missingId: {
            // The lookup order decides which id is reported: when etText and anchor are both
            // missing, the exception names etText.
            id = R.id.etText;
            // findChildViewById searches the root's descendants, not the root itself; its generic
            // result is checked at this assignment, so a view of another class under this id
            // throws ClassCastException here.
            EditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }
            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.layoutText;
            LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
            if (layoutText == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.layoutContainer;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }
            id = R.id.layoutWeb;
            FrameLayout layoutWeb = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeb == null) {
                break missingId;
            }
            id = R.id.webView;
            // A missing WebView ends bind here like any other view: no later field is looked up,
            // and the exception names webView.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.layoutWebHome;
            LinearLayout layoutWebHome = ViewBindings.findChildViewById(rootView, id);
            if (layoutWebHome == null) {
                break missingId;
            }
            id = R.id.layoutOcr;
            LinearLayout layoutOcr = ViewBindings.findChildViewById(rootView, id);
            if (layoutOcr == null) {
                break missingId;
            }
            id = R.id.layoutV;
            LinearLayout layoutV = ViewBindings.findChildViewById(rootView, id);
            if (layoutV == null) {
                break missingId;
            }
            id = R.id.layoutGmail;
            LinearLayout layoutGmail = ViewBindings.findChildViewById(rootView, id);
            if (layoutGmail == null) {
                break missingId;
            }
            id = R.id.layoutFacebook;
            LinearLayout layoutFacebook = ViewBindings.findChildViewById(rootView, id);
            if (layoutFacebook == null) {
                break missingId;
            }
            id = R.id.layoutTwitter;
            LinearLayout layoutTwitter = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwitter == null) {
                break missingId;
            }
            id = R.id.layoutYoutube;
            LinearLayout layoutYoutube = ViewBindings.findChildViewById(rootView, id);
            if (layoutYoutube == null) {
                break missingId;
            }
            id = R.id.layoutInstagram;
            LinearLayout layoutInstagram = ViewBindings.findChildViewById(rootView, id);
            if (layoutInstagram == null) {
                break missingId;
            }
            id = R.id.layoutAmazon;
            LinearLayout layoutAmazon = ViewBindings.findChildViewById(rootView, id);
            if (layoutAmazon == null) {
                break missingId;
            }
            id = R.id.layoutTiktok;
            LinearLayout layoutTiktok = ViewBindings.findChildViewById(rootView, id);
            if (layoutTiktok == null) {
                break missingId;
            }
            id = R.id.layoutYahoo;
            LinearLayout layoutYahoo = ViewBindings.findChildViewById(rootView, id);
            if (layoutYahoo == null) {
                break missingId;
            }
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.layoutLeft;
            FrameLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }
            id = R.id.layoutRight;
            FrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }
            id = R.id.layoutClean;
            FrameLayout layoutClean = ViewBindings.findChildViewById(rootView, id);
            if (layoutClean == null) {
                break missingId;
            }
            id = R.id.layoutMulti;
            FrameLayout layoutMulti = ViewBindings.findChildViewById(rootView, id);
            if (layoutMulti == null) {
                break missingId;
            }
            id = R.id.tvMultiNum;
            TextView tvMultiNum = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiNum == null) {
                break missingId;
            }
            id = R.id.layoutMenu;
            FrameLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenu == null) {
                break missingId;
            }
            id = R.id.anchor;
            View anchor = ViewBindings.findChildViewById(rootView, id);
            if (anchor == null) {
                break missingId;
            }
            // Reached only when all 26 lookups have succeeded; a layout root that is not a
            // LinearLayout throws ClassCastException at this cast.
            return new HomeWebBinding((LinearLayout) rootView, etText, ivClear, layoutText, progressBar, layoutContainer, layoutWeb, webView, layoutWebHome, layoutOcr, layoutV, layoutGmail, layoutFacebook, layoutTwitter, layoutYoutube, layoutInstagram, layoutAmazon, layoutTiktok, layoutYahoo, adContainer, layoutLeft, layoutRight, layoutClean, layoutMulti, tvMultiNum, layoutMenu, anchor);
        }
        // getResourceName turns the saved id into its package:type/name form for the exception
        // message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
