/*
 * Button handler on the tab screen that creates an empty tab, registers it with WebTabManager,
 * then selects it in MultiTabActivity.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.MultiTabActivity;
import com.garmedor.popular.beans.WebTabBean;

import java.util.ArrayList;

import app.core.WebTabManager;
import util.Checks;

public final class NewTabClickListener implements View.OnClickListener {
    public final MultiTabActivity activity;

    public NewTabClickListener(MultiTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        WebTabBean tab = new WebTabBean(
                System.currentTimeMillis(), System.currentTimeMillis(), new ArrayList<>());
        // The tab is added before selectTab, so the manager already holds it when the activity
        // selects it.
        WebTabManager.getInstance().addTab(tab);
        activity.selectTab(tab);
    }
}
