/*
 * Click handler with three behaviours chosen by kind: 0 opens a fresh tab from the home menu, 1
 * sends a VResultActivity through an interstitial toward recognition, and any other value closes a
 * ConfirmDialog and runs its stored action. target is kept as Object and cast on each click, so
 * kind must match the object passed in.
 */
package app.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.garmedor.popular.activity.HomeWebActivity;
import com.garmedor.popular.activity.VResultActivity;
import com.garmedor.popular.beans.WebTabBean;

import java.util.ArrayList;

import app.core.WebTabManager;
import dialogs.ConfirmDialog;
import util.Checks;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(
            Object target,
            int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeWebActivity activity = (HomeWebActivity) this.target;
                Checks.notNullParam(activity, "this$0");
                // The new tab gets two clock readings and an empty list.
                WebTabBean tab = new WebTabBean(
                        System.currentTimeMillis(), System.currentTimeMillis(), new ArrayList<>());
                WebTabManager manager = WebTabManager.getInstance();
                WebTabManager.getInstance().addTab(tab);
                // The activity's mCurTab is switched to the new tab before setCurrentTab, so the
                // activity and the manager point at the same tab.
                activity.mCurTab = tab;
                WebTabManager tabManager = WebTabManager.getInstance();
                WebTabBean currentTab = activity.mCurTab;
                if (currentTab == null) {
                    Checks.throwUninitialized("mCurTab");
                    throw null;
                }
                tabManager.setCurrentTab(currentTab);
                // The UI is reset and the tab count refreshed only after the manager holds the new
                // tab, so the count includes it.
                activity.resetUi();
                activity.updateTabCount();
                PopupWindow popupWindow = activity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
            break;
            case 1: {
                VResultActivity activity = (VResultActivity) this.target;
                Checks.notNullParam(activity, "this$0");
                // Recognition is not started here; VResultToRecognizeAction is handed to
                // showInterstitialAd.
                activity.showInterstitialAd(new VResultToRecognizeAction(activity));
            }
            break;
            default: {
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                Checks.notNullParam(dialog, "this$0");
                // The dialog is dismissed before its action runs, so the action starts with the
                // dialog already closed.
                dialog.dialog.getValue().dismiss();
                dialog.action.invoke();
            }
            break;
        }
    }
}
