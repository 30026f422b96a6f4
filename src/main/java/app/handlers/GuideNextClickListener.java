/*
 * Next button handler for the guide screen that calls GuideActivity.launchServerActivity on every
 * click, with no skip-seconds check, unlike GuideCloseClickListener.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.GuideActivity;

import util.Checks;

public final class GuideNextClickListener implements View.OnClickListener {
    public final GuideActivity activity;

    public GuideNextClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        activity.launchServerActivity();
    }
}
