/*
 * Home screen handler that opens MultiTabActivity through the activity's result launcher, so the
 * home screen receives a result when the tab screen closes.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;
import com.garmedor.popular.activity.MultiTabActivity;

import util.Checks;

public final class OpenMultiTabClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public OpenMultiTabClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        // null means no launch options are passed.
        activity.getResultLauncher().launch(new Intent(activity, MultiTabActivity.class), null);
    }
}
