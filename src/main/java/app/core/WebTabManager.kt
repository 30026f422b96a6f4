/*
 * Holds the browser's current tab and its tab list in MMKV under the keys "cur_tab" and
 * "web_tab_list". Each change reads the stored list, edits it in memory and passes the whole list
 * back under the same key, so nothing is kept in this singleton between calls.
 */
package app.core

import com.garmedor.popular.beans.WebTabBean
import com.garmedor.popular.beans.WebTabListBean
import com.tencent.mmkv.MMKV

class WebTabManager {


    companion object {
        private val shared by lazy { WebTabManager() }

        @JvmStatic
        fun getInstance(): WebTabManager = shared
    }

    fun getCurrentTab(): WebTabBean? {
        return MMKV.f().d("cur_tab", WebTabBean::class.java)
    }

    /**
     * A null tab removes the key instead of storing a null.
     */
    fun setCurrentTab(t: WebTabBean?) {
        if (t == null) MMKV.f().remove("cur_tab")
        else
            MMKV.f().i("cur_tab", t)
    }

    fun getTabList(): WebTabListBean? {
        return MMKV.f().d("web_tab_list", WebTabListBean::class.java)
    }

    fun addTab(t: WebTabBean) {
        val webTabListBean = getTabList()
        // With no stored list, a new one is made holding only t. Otherwise t is appended to the
        // end of the existing list.
        val mutableList =
            (webTabListBean ?: run {
                val tabs = arrayListOf<WebTabBean>()
                tabs.add(t)
                WebTabListBean(tabs)
            })
                .also {
                    if (webTabListBean != null) {
                        it.list.add(t)
                    }
                }

        MMKV.f().i("web_tab_list", mutableList)
    }

    /**
     * This removes then re-adds, so the updated tab moves to the end of the list. If several tabs
     * share its id, all of them are dropped.
     */
    fun updateTab(t: WebTabBean) {
        removeTab(t.id)
        addTab(t)
    }

    fun removeTab(id: Long) {
        // With no stored list there is nothing to remove, so nothing is written back.
        val webTabListBean = getTabList() ?: return
        val mutableList = webTabListBean.list
        val iterator =
            mutableList.iterator()

        while (iterator.hasNext()) {
            val tab = iterator.next()
            if (tab.id == id)
                iterator.remove()
        }

        MMKV.f().i("web_tab_list", webTabListBean)

    }
}
