package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;

import util.Checks;

public final class FacebookLinkClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public FacebookLinkClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        // Opens the fixed Facebook address through HomeWebActivity.loadUrl, using the same
        // trailing arguments as the other site shortcuts.
        HomeWebActivity.Companion.loadUrl(activity, "https://www.facebook.com", true);
    }
}
