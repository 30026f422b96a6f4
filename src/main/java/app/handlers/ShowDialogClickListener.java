/*
 * Home screen handler that builds a new ConfirmDialog on each click, with NoOpAction and
 * OpenWebCleanAction as its two actions, and shows the Dialog the ConfirmDialog holds.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;

import dialogs.ConfirmDialog;
import util.Checks;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public ShowDialogClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        ConfirmDialog dialog = new ConfirmDialog(activity, NoOpAction.INSTANCE, new OpenWebCleanAction(activity));
        dialog.dialog.getValue().show();
    }
}
