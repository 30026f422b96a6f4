/*
 * Applies the tab screen's result to HomeWebActivity. It picks a tab and makes it current both in
 * the shared WebTabManager and in the activity's mCurTab. It then loads that tab's newest page or
 * resets the UI.
 */
package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.core.WebTabManager
import app.handlers.HistoryDateDescComparator
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.beans.WebTabBean

/**
 * Result of the tab screen: the tab returned under "selected_tab" becomes current and is shown
 * (its newest page, or the home view when it has none). With no tab returned (the back key), the
 * manager's current tab is shown when it differs from mCurTab (the current tab was closed there).
 * The tab count is refreshed either way, since tabs may have been closed there.
 */
class ActivityResultHandler(private val activity: HomeWebActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The parcelable extra always wins, and the manager's current tab is only a fallback.
        // takeIf drops that fallback when its id equals mCurTab's, so an unchanged tab is not
        // reloaded.
        val tab = result.data?.getParcelableExtra<WebTabBean>("selected_tab")
            ?: WebTabManager.getInstance().getCurrentTab()?.takeIf { it.id != activity.mCurTab.id }
        if (tab != null) {
            WebTabManager.getInstance().setCurrentTab(tab)
            activity.mCurTab = tab
            // firstOrNull takes the first entry under HistoryDateDescComparator, and an empty
            // history gives null.
            val newest = tab.historyList.sortedWith(HistoryDateDescComparator()).firstOrNull()
            if (newest != null) {
                HomeWebActivity.loadUrl(activity, newest.url)
            } else {
                activity.resetUi()
            }
        }
        activity.updateTabCount()
    }
}
