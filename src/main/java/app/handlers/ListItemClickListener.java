/*
 * Row click handler for the language list, built per row with that row's position, its
 * LanguageItem and the adapter. A click passes the item to the adapter's onItemSelected callback
 * and then refreshes the whole list.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.ListActivity;

import app.language.LanguageItem;
import util.Checks;

public final class ListItemClickListener implements View.OnClickListener {
    public final int position;
    public final LanguageItem item;
    public final ListActivity.LanguageAdapter adapter;

    public ListItemClickListener(
            int position,
            LanguageItem item,
            ListActivity.LanguageAdapter adapter) {
        this.position = position;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(item, "$item");
        Checks.notNullParam(adapter, "this$0");
        // Position 0 and an item already selected are ignored, so clicking the first row or the
        // current choice fires no callback and no refresh.
        if (position > 0 && !item.isSelected()) {
            adapter.getOnItemSelected().invoke(item);
            // notifies the list's observers that the data changed
            adapter.notifyDataSetChanged();
        }
    }
}
