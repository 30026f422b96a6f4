package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;
import com.garmedor.popular.activity.ServerActivity;

import util.Checks;

/**
 * kind 0 expects a HomeWebActivity and opens the server screen by way of showInterstitialAd. Any
 * other kind expects a ServerActivity and toggles the connection. A wrong type fails at the cast.
 */
public final class ServerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ServerClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeWebActivity activity = (HomeWebActivity) this.target;
                Checks.notNullParam(activity, "this$0");
                activity.showInterstitialAd(new OpenServerAction(activity));
            }
            break;
            default: {
                ServerActivity activity = (ServerActivity) this.target;
                Checks.notNullParam(activity, "this$0");
                activity.toggleConnection();
            }
            break;
        }
    }
}
