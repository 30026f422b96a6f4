/*
 * Shows every open browser tab as a two-column grid of thumbnails, newest first, and returns a
 * chosen tab to its caller as an activity result. onInitViews copies the tab list from
 * WebTabManager, sorts the tabs and each tab's history, then attaches TabAdapter with select and
 * remove handlers. On each bind the adapter asks the manager for the current tab to outline it,
 * and loads the tab's thumbnail from the app's external files. A native ad is requested on every
 * resume.
 */
package com.garmedor.popular.activity

import android.content.Intent
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdStates
import app.ads.MyAdLoader
import app.core.WebTabManager
import app.handlers.BaseActivity
import app.handlers.MultiTabNativeAdHandler
import app.handlers.MultiTabRemoveHandler
import app.handlers.MultiTabSelectHandler
import app.handlers.NewTabClickListener
import app.handlers.HistoryDateOrderComparator
import app.handlers.ReloadTabClickListener
import app.handlers.SpacingItemDecoration
import app.handlers.TabThumbnailClickListener
import app.handlers.TabDateDescComparator
import app.handlers.TabSelectClickListener
import app.handlers.TabRemoveClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.garmedor.popular.beans.WebTabBean
import java.io.File
import databinding.MultiTabBinding
import databinding.TabItemBinding

class MultiTabActivity : BaseActivity<MultiTabBinding>() {
    /**
     * Lazy, so binding and getContainerView share one inflated instance.
     */
    private val viewBinding by lazy { MultiTabBinding.inflate(layoutInflater) }
    override fun getContainerView(): ViewGroup = viewBinding.layoutNative


    override fun onInitViews() {
        // When the manager returns null, tabList stays empty and the grid gets no layout manager
        // or adapter.
        val tabListBean = WebTabManager.getInstance().getTabList()
        if (tabListBean != null) {
            tabList.addAll(tabListBean.list)
            // Sorting is skipped for fewer than two tabs, since there is nothing to order.
            if (tabList.size > 1) {
                tabList.sortWith(TabDateDescComparator()) // 调用 sortWith 对列表进行排序，传入自定义的 TabDateDescComparator
            }

            tabList.forEach { data ->
                val historyList = data.historyList
                // This order matters later: onBindViewHolder shows the host of the entry at index
                // 0.
                if (historyList.size > 1) {
                    historyList.sortWith(HistoryDateOrderComparator()) // 调用 sortWith 对列表进行排序，传入自定义的 HistoryDateOrderComparator
                }
            }


            viewBinding.rvTabs.layoutManager = GridLayoutManager(this, 2)
            viewBinding.rvTabs.addItemDecoration(SpacingItemDecoration())
            viewBinding.rvTabs.adapter = TabAdapter(
                tabs = tabList,
                onTabSelected = MultiTabSelectHandler(this),
                onTabRemoved = MultiTabRemoveHandler(this)
            )
        }

    }

    override fun onSetupViews() {

    }


    override fun onInitData() {
        viewBinding.ivAddTab.setOnClickListener(NewTabClickListener(this)) // 新建标签
        viewBinding.tvBack.setOnClickListener (ReloadTabClickListener(this)) // 回到浏览器
    }

    override val binding: MultiTabBinding get() {
        return viewBinding
    }


    /**
     * The adapter keeps this same list reference, so later changes to it appear only once the
     * adapter is notified.
     */
    val tabList: ArrayList<WebTabBean> by lazy { arrayListOf<WebTabBean>() }

    /**
     * Read once when the activity is created; onBindViewHolder queries the manager again instead
     * of using this value.
     */
    var currentTab = WebTabManager.getInstance().getCurrentTab()

    /**
     * The caller reads the bean from the result under "selected_tab", so the bean must be
     * Serializable or Parcelable for putExtra to accept it.
     */
    fun selectTab(bean: WebTabBean){
        val resultIntent =   Intent().apply {
            putExtra("selected_tab", bean)
        }
        setResult(RESULT_OK, resultIntent) // 设置返回结果为选中的标签
        finish() // 关闭当前 Activity
    }


    class TabViewHolder(val binding: TabItemBinding) : RecyclerView.ViewHolder(binding.root)

    class TabAdapter(
        val tabs: ArrayList<WebTabBean>,
        val onTabSelected: (WebTabBean) -> Unit,
        val onTabRemoved: (WebTabBean) -> Unit
    ) : RecyclerView.Adapter<TabViewHolder>() {


        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            val data = tabs[position]
            data.historyList.forEach { history ->
                history.date
            }

            // The first history entry after sorting gives the label; a tab with no history shows
            // "Home".
            holder.binding.tvHost.text = if (!data.historyList.isEmpty()) {
                data.historyList[0].host
            } else {
                "Home"
            }

           val currentTab = WebTabManager.getInstance().getCurrentTab()
           if (currentTab!=null && currentTab.id == data.id){
               // 边框宽度
               val strokeWidthDp = 3
               // Converts dp to px and rounds to nearest, e.g. density 2.75 gives 8.25, plus 0.5
               // is 8.75, truncated to 8 px.
               val strokeWidthPxFloat = strokeWidthDp * Resources.getSystem().displayMetrics.density
               val strokeWidthPx = (strokeWidthPxFloat + 0.5f).toInt()
               holder.binding.layoutWebThumbnail.setStrokeWidth(strokeWidthPx)
           }else{
               // The width must be reset here because views are recycled; otherwise a reused item
               // could keep the outline of the current tab.
               holder.binding.layoutWebThumbnail.setStrokeWidth(0)
           }


            val externalFilesDir = holder.itemView.context.getExternalFilesDir(null)
            val fileDir = File(externalFilesDir, "web_thumbnail")
            // The folder is created on demand so the File below resolves under it.
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }

            val filePath = data.thumbnailName
            val f = File(fileDir, filePath)
            // Memory and disk caching are skipped, so each bind reads the file again and a
            // thumbnail rewritten under the same name shows its new contents.
            Glide.with(holder.binding.ivWebThumbnail).asBitmap().load(f).apply(
                RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            ).into(holder.binding.ivWebThumbnail)

            // Listeners are rebuilt on every bind with the bound bean, so a recycled view always
            // acts on the tab it now shows.
            holder.binding.ivRemoveTab.setOnClickListener (TabRemoveClickListener(this, data))
            holder.binding.layoutTab.setOnClickListener (TabSelectClickListener(this, data))
            holder.binding.layoutWebThumbnail.setOnClickListener (TabThumbnailClickListener(this, data))
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            val binding =
                TabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TabViewHolder(binding)
        }
    }


    override fun onResume() {
        super.onResume()
        // Called from onResume, so the ad is requested again each time the activity comes back to
        // the foreground.
        loadMultiTabNativeAd()
    }

    // 加载广告
    private fun loadMultiTabNativeAd() {
        val states = AdStates.vTranslateMultiNative
        val adLoader = MyAdLoader()
        adLoader.load(
            states,
            MultiTabNativeAdHandler(this)
        )
    }





}
