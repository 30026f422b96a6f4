/*
 * A per-row click listener that holds the adapter and the WebTabBean of its row. On a click it
 * forwards that tab to the function returned by the adapter's getOnTabSelected.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.MultiTabActivity;
import com.garmedor.popular.beans.WebTabBean;

import util.Checks;

public final class TabThumbnailClickListener implements View.OnClickListener {
    public final MultiTabActivity.TabAdapter owner;
    public final WebTabBean tab;

    public TabThumbnailClickListener(MultiTabActivity.TabAdapter owner, WebTabBean tab) {
        this.owner = owner;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(owner, "this$0");
        Checks.notNullParam(tab, "$item");
        // Clicking passes this row's tab to the adapter's onTabSelected callback; what happens
        // next is up to the adapter.
        owner.getOnTabSelected().invoke(tab);
    }
}
