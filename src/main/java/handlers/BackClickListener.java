package handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;

/**
 * Goes back in the page history; with none left, a shown page returns to the home view, and
 * the home view closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public BackClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.getBinding().webView.canGoBack()) {
            activity.getBinding().webView.goBack();
        } else if (activity.getBinding().layoutWeb.getVisibility() == View.VISIBLE) {
            activity.resetUi();
        } else {
            activity.finish();
        }
    }
}
