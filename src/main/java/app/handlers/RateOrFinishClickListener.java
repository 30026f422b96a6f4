/*
 * Click handler chosen by kind: 0 sends the user from the home menu to this app's store listing,
 * and any other kind closes a WebResultActivity. The store branch tries the market scheme first
 * and falls back to the web listing, starting neither when no app can handle it.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.garmedor.popular.activity.HomeWebActivity;
import com.garmedor.popular.activity.WebResultActivity;

import util.Checks;

public final class RateOrFinishClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RateOrFinishClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeWebActivity activity = (HomeWebActivity) this.target;
                Checks.notNullParam(activity, "this$0");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The listing is keyed by this app's package name, appended after details?id=.
                    intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                    // resolveActivity returns null when no installed app handles the intent, so
                    // startActivity is called only when something can open it.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                        // If neither a store app nor a browser resolves, the click only closes the
                        // menu.
                        if (intent2.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent2);
                        }
                    }
                } catch (Exception e) {
                    // A failure while starting the store is printed and swallowed, so the popup
                    // below is still dismissed.
                    e.printStackTrace();
                }

                // Dismissal runs on every path, including when nothing was opened.
                PopupWindow popupWindow = activity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
            break;
            default: {
                WebResultActivity activity = (WebResultActivity) this.target;
                Checks.notNullParam(activity, "this$0");
                activity.finish();
            }
            break;
        }
    }
}
