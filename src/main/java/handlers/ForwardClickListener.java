/*
 * Passes clicks on to the WebView's forward navigation in the activity.
 */
package handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;

/**
 * While a page is shown, goes forward in the page history when there is a later page.
 */
public final class ForwardClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public ForwardClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // There is no other branch: when the page view is not visible or canGoForward is false,
        // the click does nothing.
        if (activity.getBinding().layoutWeb.getVisibility() == View.VISIBLE && activity.getBinding().webView.canGoForward()) {
            activity.getBinding().webView.goForward();
        }
    }
}
