/*
 * Decides what the back button does from the page view's visibility and the WebView history.
 */
package handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;

/**
 * While a page is shown, goes back in the page history, or returns to the home view when there
 * is no earlier page; the home view closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public BackClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Branches are tried in order. Visible with history goes back one page; visible without
        // history calls resetUi. Any other visibility, invisible or gone, finishes the activity.
        if (activity.getBinding().layoutWeb.getVisibility() == View.VISIBLE && activity.getBinding().webView.canGoBack()) {
            activity.getBinding().webView.goBack();
        } else if (activity.getBinding().layoutWeb.getVisibility() == View.VISIBLE) {
            activity.resetUi();
        } else {
            activity.finish();
        }
    }
}
