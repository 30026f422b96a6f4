/*
 * Menu handler that offers the home input text to other apps through the system share chooser and
 * then closes the menu popup.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garmedor.popular.activity.HomeWebActivity;

import util.Checks;

public final class ShareTextClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public ShareTextClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        String text = activity.getBinding().etText.getText().toString();
        // Empty text opens no chooser, yet the popup is still dismissed below.
        if (text.length() > 0) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.setType("text/plain");
            // createChooser shows the app picker on every share instead of going to a saved
            // default app; the title is empty.
            Intent shareIntent = Intent.createChooser(sendIntent, "");
            activity.startActivity(shareIntent);
        }

        PopupWindow popupWindow = activity.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
