package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;

import util.Checks;

public final class TwitterLinkClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public TwitterLinkClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        // Opens the fixed Twitter address through HomeWebActivity.loadUrl, using the same trailing
        // arguments as the other site shortcuts.
        HomeWebActivity.Companion.loadUrl(activity, "https://twitter.com", true);
    }
}
