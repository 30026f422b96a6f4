/*
 * Lets the tab list pass a chosen tab to the activity's selectTab.
 */
package app.handlers

import com.garmedor.popular.activity.MultiTabActivity
import com.garmedor.popular.beans.WebTabBean

class MultiTabSelectHandler(private val multiTabActivity: MultiTabActivity) : (WebTabBean) -> Unit {
    override fun invoke(tab: WebTabBean) {
        multiTabActivity.selectTab(tab)
    }
}
