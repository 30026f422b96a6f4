/*
 * Builds and shows the home screen's menu on each click. It inflates the menu layout, looks up six
 * required child views, wires them to their handlers (new tab, copy, share, rate, and two labels
 * that do nothing) and shows the result in a PopupWindow stored on the activity, so those handlers
 * can dismiss it. If any child view is absent it throws with that view's resource name.
 */
package app.handlers;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.infinities.popular.R;
import com.garmedor.popular.activity.HomeWebActivity;

import util.Checks;
import androidx.viewbinding.ViewBindings;

public final class MenuPopupClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public MenuPopupClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        // Each click creates a new PopupWindow and stores it in activity.popupWindow; the add,
        // copy, share and rate handlers read this field to dismiss the menu.
        PopupWindow popupWindow = activity.popupWindow = new PopupWindow(activity);
        // Inflated without a parent; the popup becomes its container once setContentView runs.
        final View menuView = LayoutInflater.from(activity).inflate(R.layout.view_menu_popup, null, false);
        // missingId names the view being looked up, and each nested check moves it on, so on
        // failure it names the first absent view. Example: if layoutAdd and layoutCopy exist but
        // layoutRate does not, missingId is R.id.layoutRate when the throw is reached.
        int missingId = R.id.layoutAdd;
        LinearLayout layoutAdd =  (LinearLayout) ViewBindings.findChildViewById(menuView, R.id.layoutAdd);
        if (layoutAdd != null) {
            missingId = R.id.layoutCopy;
            LinearLayout layoutCopy =  (LinearLayout) ViewBindings.findChildViewById(menuView, R.id.layoutCopy);
            if (layoutCopy != null) {
                missingId = R.id.layoutRate;
                LinearLayout layoutRate =  (LinearLayout) ViewBindings.findChildViewById(menuView, R.id.layoutRate);
                if (layoutRate != null) {
                    missingId = R.id.layoutShare;
                    LinearLayout layoutShare =  (LinearLayout) ViewBindings.findChildViewById(menuView, R.id.layoutShare);
                    if (layoutShare != null) {
                        missingId = R.id.tvPolicy;
                        TextView tvPolicy =  (TextView) ViewBindings.findChildViewById(menuView, R.id.tvPolicy);
                        if (tvPolicy != null) {
                            missingId = R.id.tvUsers;
                            TextView tvUsers =  (TextView) ViewBindings.findChildViewById(menuView, R.id.tvUsers);
                            if (tvUsers != null) {
                                // The inflated root is cast to FrameLayout, so the layout's root
                                // view must be one.
                                FrameLayout rootLayout = (FrameLayout) menuView;
                                layoutAdd.setOnClickListener(new MultiActionClickListener(activity, 0));
                                layoutCopy.setOnClickListener(new CopyOrResultClickListener(activity, 0));
                                layoutShare.setOnClickListener(new ShareTextClickListener(activity));
                                layoutRate.setOnClickListener(new RateOrFinishClickListener(activity, 0));
                                // Both labels share the no-op listener, so taps on them do
                                // nothing.
                                tvUsers.setOnClickListener(NoOpClickListener.instance);
                                tvPolicy.setOnClickListener(NoOpClickListener.instance);
                                // Both text labels draw underlined and smooth.
                                tvUsers.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
                                tvPolicy.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
                                popupWindow.setContentView(rootLayout);
                                // Fully transparent background, so only the menu layout's own
                                // drawing shows.
                                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                                // Lets touches outside the menu reach the popup, so a tap
                                // elsewhere can close it.
                                popupWindow.setOutsideTouchable(true);
                                // The menu sits at the bottom centre of the window.
                                popupWindow.showAtLocation(activity.getBinding().anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                // Success returns here; falling out of the nested checks means a
                                // required view was missing.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name for the exception message.
        String resourceName = menuView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
