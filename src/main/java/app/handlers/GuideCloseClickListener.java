/*
 * Close button handler for the guide screen: while GuideActivity still reports skip seconds above
 * zero it only finishes, otherwise it calls launchServerActivity, as GuideNextClickListener does.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.GuideActivity;

import util.Checks;

public final class GuideCloseClickListener implements View.OnClickListener {
    public final GuideActivity activity;

    public GuideCloseClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        if (activity.getSkipSeconds() > 0) {
            activity.finish();
        } else {
            activity.launchServerActivity();
        }
    }
}
