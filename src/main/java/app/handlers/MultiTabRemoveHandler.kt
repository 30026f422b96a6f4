/*
 * Removes a tab from the multi-tab screen's list, its adapter and WebTabManager. If no tabs
 * remain, it triggers the add-tab button's click. Otherwise, if the removed tab was current, the
 * first remaining tab becomes current.
 */
package app.handlers

import app.core.WebTabManager
import com.garmedor.popular.activity.MultiTabActivity
import com.garmedor.popular.beans.WebTabBean

class MultiTabRemoveHandler(private val multiTabActivity: MultiTabActivity) : (WebTabBean) -> Unit {
    override fun invoke(tab: WebTabBean) {
        multiTabActivity.tabList.remove(tab)
        multiTabActivity.binding.rvTabs.adapter?.notifyDataSetChanged()
        WebTabManager.getInstance().removeTab(tab.id)
        if (multiTabActivity.tabList.isEmpty()) {
            multiTabActivity.binding.ivAddTab.performClick()
        } else {
            multiTabActivity.currentTab?.let { currentTab ->
                if (currentTab.id == tab.id) {
                    // Matched by id: removing current tab 3 makes tabList[0] current, read back
                    // from WebTabManager.
                    WebTabManager.getInstance().setCurrentTab(multiTabActivity.tabList.get(0))
                    multiTabActivity.currentTab = WebTabManager.getInstance().getCurrentTab()
                }
            }
        }
    }
}
