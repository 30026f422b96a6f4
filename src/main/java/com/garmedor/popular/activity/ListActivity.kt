/*
 * Shows a list of languages to pick from, for either the source or the target side of a
 * translation, chosen by the "is_src_language" intent extra. onInitViews parses a fixed JSON array
 * of code/name pairs into LanguageItem objects and finds the current choice in LanguageManager. It
 * builds two groups: "Now", which holds only that current item, and "All", which holds the parsed
 * list. LanguageAdapter shows each group as a header followed by one row per item, and gives each
 * row's tap to a ListItemClickListener along with the adapter. The same group list is also wrapped
 * in a ListSelectionHandler, which the adapter keeps as its selection callback. The back arrow
 * only closes the screen.
 */
package com.garmedor.popular.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LanguageManager
import app.handlers.BaseActivity
import app.handlers.ListItemClickListener
import app.handlers.ListSelectionHandler
import com.infinities.popular.R
import app.language.LanguageGroup
import app.language.LanguageItem
import adapter.GroupedAdapter
import holder.GroupedViewHolder
import databinding.ActivityListBinding
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

class ListActivity : BaseActivity<ActivityListBinding>(), View.OnClickListener {
    /**
     * Read from the intent in onInitViews. True, which is also the default when the extra is
     * missing, picks the source language and keeps the "auto" entry. False picks the target
     * language and drops "auto".
     */
    var isSourceLanguage = true

    /**
     * Inflated on first access. rootView, the RecyclerView setup and the back-arrow listener all
     * use this one instance.
     */
    override val binding by lazy {
        ActivityListBinding.inflate(layoutInflater)
    }
    private val rootView by lazy {
        binding.container
    }

    override fun getContainerView(): ViewGroup {
        return rootView
    }

    override fun onInitViews() {
        isSourceLanguage = intent.getBooleanExtra("is_src_language", true)
        val languageSettings: LanguageManager = LanguageManager.getInstance()
        val src_lgs: ArrayList<LanguageItem> = ArrayList()
        // Every element needs both "code" and "name". getString throws JSONException if either key
        // is missing, and that ends onInitViews before any adapter is set. The order of the array
        // is the order of rows in the "All" group.
        val array = JSONArray("[{\"code\":\"auto\",\"name\":\"Auto Detect\"},{\"code\":\"af\",\"name\":\"Afrikaans\"},{\"code\":\"sq\",\"name\":\"Albanian\"},{\"code\":\"am\",\"name\":\"Amharic\"},{\"code\":\"ar\",\"name\":\"Arabic\"},{\"code\":\"hy\",\"name\":\"Armenian\"},{\"code\":\"az\",\"name\":\"Azerbaijani\"},{\"code\":\"eu\",\"name\":\"Basque\"},{\"code\":\"be\",\"name\":\"Belarusian\"},{\"code\":\"bn\",\"name\":\"Bengali\"},{\"code\":\"bs\",\"name\":\"Bosnian\"},{\"code\":\"bg\",\"name\":\"Bulgarian\"},{\"code\":\"ca\",\"name\":\"Catalan\"},{\"code\":\"ceb\",\"name\":\"Cebuano\"},{\"code\":\"ny\",\"name\":\"Chichewa\"},{\"code\":\"zh-CN\",\"name\":\"Chinese\"},{\"code\":\"zh-TW\",\"name\":\"Chinese (Traditional)\"},{\"code\":\"co\",\"name\":\"Corsican\"},{\"code\":\"hr\",\"name\":\"Croatian\"},{\"code\":\"cs\",\"name\":\"Czech\"},{\"code\":\"da\",\"name\":\"Danish\"},{\"code\":\"nl\",\"name\":\"Dutch\"},{\"code\":\"en\",\"name\":\"English\"},{\"code\":\"eo\",\"name\":\"Esperanto\"},{\"code\":\"et\",\"name\":\"Estonian\"},{\"code\":\"tl\",\"name\":\"Filipino\"},{\"code\":\"fi\",\"name\":\"Finnish\"},{\"code\":\"fr\",\"name\":\"French\"},{\"code\":\"fy\",\"name\":\"Frisian\"},{\"code\":\"gl\",\"name\":\"Galician\"},{\"code\":\"ka\",\"name\":\"Georgian\"},{\"code\":\"de\",\"name\":\"German\"},{\"code\":\"el\",\"name\":\"Greek\"},{\"code\":\"gu\",\"name\":\"Gujarati\"},{\"code\":\"ht\",\"name\":\"Haitian Creole\"},{\"code\":\"ha\",\"name\":\"Hausa\"},{\"code\":\"haw\",\"name\":\"Hawaiian\"},{\"code\":\"he\",\"name\":\"Hebrew\"},{\"code\":\"iw\",\"name\":\"Hebrew\"},{\"code\":\"hi\",\"name\":\"Hindi\"},{\"code\":\"hmn\",\"name\":\"Hmong\"},{\"code\":\"hu\",\"name\":\"Hungarian\"},{\"code\":\"is\",\"name\":\"Icelandic\"},{\"code\":\"ig\",\"name\":\"Igbo\"},{\"code\":\"id\",\"name\":\"Indonesian\"},{\"code\":\"ga\",\"name\":\"Irish\"},{\"code\":\"it\",\"name\":\"Italian\"},{\"code\":\"ja\",\"name\":\"Japanese\"},{\"code\":\"jw\",\"name\":\"Javanese\"},{\"code\":\"kn\",\"name\":\"Kannada\"},{\"code\":\"kk\",\"name\":\"Kazakh\"},{\"code\":\"km\",\"name\":\"Khmer\"},{\"code\":\"ko\",\"name\":\"Korean\"},{\"code\":\"ku\",\"name\":\"Kurdish (Kurmanji)\"},{\"code\":\"ky\",\"name\":\"Kyrgyz\"},{\"code\":\"lo\",\"name\":\"Lao\"},{\"code\":\"la\",\"name\":\"Latin\"},{\"code\":\"lv\",\"name\":\"Latvian\"},{\"code\":\"lt\",\"name\":\"Lithuanian\"},{\"code\":\"lb\",\"name\":\"Luxembourgish\"},{\"code\":\"mk\",\"name\":\"Macedonian\"},{\"code\":\"mg\",\"name\":\"Malagasy\"},{\"code\":\"ms\",\"name\":\"Malay\"},{\"code\":\"ml\",\"name\":\"Malayalam\"},{\"code\":\"mt\",\"name\":\"Maltese\"},{\"code\":\"mi\",\"name\":\"Maori\"},{\"code\":\"mr\",\"name\":\"Marathi\"},{\"code\":\"mn\",\"name\":\"Mongolian\"},{\"code\":\"my\",\"name\":\"Myanmar (Burmese)\"},{\"code\":\"ne\",\"name\":\"Nepali\"},{\"code\":\"no\",\"name\":\"Norwegian\"},{\"code\":\"ps\",\"name\":\"Pashto\"},{\"code\":\"fa\",\"name\":\"Persian\"},{\"code\":\"pl\",\"name\":\"Polish\"},{\"code\":\"pt\",\"name\":\"Portuguese\"},{\"code\":\"pa\",\"name\":\"Punjabi\"},{\"code\":\"ro\",\"name\":\"Romanian\"},{\"code\":\"ru\",\"name\":\"Russian\"},{\"code\":\"sm\",\"name\":\"Samoan\"},{\"code\":\"gd\",\"name\":\"Scots Gaelic\"},{\"code\":\"sr\",\"name\":\"Serbian\"},{\"code\":\"st\",\"name\":\"Sesotho\"},{\"code\":\"sn\",\"name\":\"Shona\"},{\"code\":\"sd\",\"name\":\"Sindhi\"},{\"code\":\"si\",\"name\":\"Sinhala\"},{\"code\":\"sk\",\"name\":\"Slovak\"},{\"code\":\"sl\",\"name\":\"Slovenian\"},{\"code\":\"so\",\"name\":\"Somali\"},{\"code\":\"es\",\"name\":\"Spanish\"},{\"code\":\"su\",\"name\":\"Sundanese\"},{\"code\":\"sw\",\"name\":\"Swahili\"},{\"code\":\"sv\",\"name\":\"Swedish\"},{\"code\":\"tg\",\"name\":\"Tajik\"},{\"code\":\"ta\",\"name\":\"Tamil\"},{\"code\":\"te\",\"name\":\"Telugu\"},{\"code\":\"th\",\"name\":\"Thai\"},{\"code\":\"tr\",\"name\":\"Turkish\"},{\"code\":\"uk\",\"name\":\"Ukrainian\"},{\"code\":\"ur\",\"name\":\"Urdu\"},{\"code\":\"uz\",\"name\":\"Uzbek\"},{\"code\":\"vi\",\"name\":\"Vietnamese\"},{\"code\":\"cy\",\"name\":\"Welsh\"},{\"code\":\"xh\",\"name\":\"Xhosa\"},{\"code\":\"yi\",\"name\":\"Yiddish\"},{\"code\":\"yo\",\"name\":\"Yoruba\"},{\"code\":\"zu\",\"name\":\"Zulu\"}]")
        for (i in 0 until array.length()) {
            val lanJson: JSONObject = array.getJSONObject(i)
            src_lgs.add(LanguageItem(lanJson.getString("code"), lanJson.getString("name")))
        }
        // If the parsed list is empty, no adapter or layout manager is set, so the screen shows an
        // empty list.
        if (src_lgs.size > 0) {
            // The "Now" row is exactly the item this getter returns, and that object is the one
            // given isSelected = true. The row is not looked up in the parsed list.
            val src_current: LanguageItem =
                if (isSourceLanguage) languageSettings.source else languageSettings.target
            src_current.isSelected = true

            val languageGeoups: ArrayList<LanguageGroup> = ArrayList()
            val nowList: ArrayList<LanguageItem> = ArrayList()
            nowList.add(src_current)
            languageGeoups.add(LanguageGroup("Now", nowList))

            val languages: ArrayList<LanguageItem> = ArrayList()
            for (lg in src_lgs) {
                // Example: when the screen is opened for the target side and the target code is
                // "fr", the "auto" entry fails both conditions and is skipped. The "fr" entry is
                // ticked, and every other entry is added unticked. Matching is by code only, so of
                // the two entries named Hebrew, only the one whose code equals the current code is
                // ticked.
                if (isSourceLanguage || lg.code != "auto") {
                    if (lg.code.equals(src_current.code))
                        lg.isSelected = true
                    languages.add(lg)
                }
            }
            languageGeoups.add(LanguageGroup("All", languages))
            // languageGeoups is passed both to the adapter and to ListSelectionHandler, so both
            // work on the same group and item objects.
            binding.rvList.setAdapter(
                LanguageAdapter(
                    this,
                    languageGeoups,
                    ListSelectionHandler(languageGeoups, this)
                )
            )
            // Vertical and not reversed, so "Now" appears above "All", in the order the groups
            // were added.
            binding.rvList.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL, false
            )
        }
    }

    override fun onInitData() {
        // Only the back arrow is wired to onClick. onClick compares by identity against
        // binding.ivGoBack, so any other view passed in does nothing.
        binding.ivGoBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v === binding.ivGoBack) {
            finish()
        }
    }

    /**
     * Grouped language list: each group has a header and no footer.
     */
    class LanguageAdapter(
        context: Context?,
        val data: ArrayList<LanguageGroup>,
        val onItemSelected: (LanguageItem) -> Unit
    ) :
        GroupedAdapter(context) {
        override fun hasFooter(groupPosition: Int): Boolean {
            return false
        }

        override fun hasHeader(groupPosition: Int): Boolean {
            return true
        }

        override fun getGroupCount(): Int {
            return data.size
        }

        /**
         * Counts are read from the live lists in data at call time. Position 0 is the one-item
         * "Now" group and position 1 is "All".
         */
        override fun getChildrenCount(groupPosition: Int): Int {
            return data[groupPosition].list.size
        }

        override fun getHeaderLayout(viewType: Int): Int {
            return R.layout.language_header
        }

        override fun getFooterLayout(viewType: Int): Int {
            return 0
        }

        override fun getChildLayout(viewType: Int): Int {
            return R.layout.language_item
        }

        /**
         * The header text is the group title, either "Now" or "All" as built in onInitViews.
         */
        override fun onBindHeaderViewHolder(holder: GroupedViewHolder?, groupPosition: Int) {
            val group: LanguageGroup = data[groupPosition]
            holder?.setText(R.id.tvTitle, group.title)
        }

        override fun onBindFooterViewHolder(holder: GroupedViewHolder?, groupPosition: Int) {

        }

        override fun onBindChildViewHolder(
            holder: GroupedViewHolder?,
            groupPosition: Int,
            childPosition: Int
        ) {
            // groupPosition and childPosition must be within the counts from getGroupCount() and getChildrenCount().
            val item: LanguageItem = data[groupPosition].list[childPosition]
            // Every use of holder is null-guarded, so a null holder binds nothing and does not
            // throw.
            holder?.setText(R.id.tvName, item.name)
            if (holder != null) {
                // The icon shows isSelected as it is at bind time. If the flag changes later, the
                // row shows the new icon only after it is bound again.
                holder.get<ImageView>(R.id.ivTick)
                    .setImageResource(if (item.isSelected) R.mipmap.ic_select else R.mipmap.ic_not_select)
            }
            // A new ListItemClickListener is attached on every bind, carrying the group position,
            // the item and this adapter. A recycled row therefore loses the listener from its
            // previous item.
            holder?.itemView?.setOnClickListener(
                ListItemClickListener(
                    groupPosition,
                    item,
                    this
                )
            )
        }
    }
}
