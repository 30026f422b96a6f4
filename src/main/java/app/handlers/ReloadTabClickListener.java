/*
 * Handler on the tab screen that passes MultiTabActivity's current tab back to selectTab, applying
 * the same selection again.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.MultiTabActivity;

import util.Checks;

public final class ReloadTabClickListener implements View.OnClickListener {
    public final MultiTabActivity activity;

    public ReloadTabClickListener(MultiTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        activity.selectTab(activity.getCurrentTab());
    }
}
