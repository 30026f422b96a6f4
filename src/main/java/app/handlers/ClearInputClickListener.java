/*
 * Click handler that empties the home screen's text field by setting it to an empty string,
 * holding the HomeWebActivity whose binding it edits.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;

import util.Checks;

public final class ClearInputClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public ClearInputClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        activity.getBinding().etText.setText("");
    }
}
