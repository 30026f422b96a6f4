package handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;

/**
 * Reloads the page shown in the WebView.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public ReloadClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getBinding().webView.reload();
    }
}
