/*
 * Lets the user translate typed or passed-in text between a source and a target language, and
 * keeps a scrolling history of past translations. The two languages live in LiveData seeded from
 * LanguageManager. Observers copy them into the header labels, and syncLanguages pulls any change
 * made in the manager back in on resume and after a swap. Stored records are read on a background
 * thread into recordList, which RecordAdapter shares by reference. A translate tap hides the
 * keyboard, shows a loading dialog and starts the translation from the ad loader's callback;
 * saveTranslation takes a finished result, closes the dialog and appends it to the store, the list
 * and the view.
 */
package com.garmedor.popular.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.infinities.popular.R
import com.garmedor.popular.beans.RecordBean

import app.ads.AdStates
import app.ads.MyAdLoader
import app.core.LanguageManager
import app.handlers.BaseActivity
import app.handlers.TranslateNativeAdHandler
import app.handlers.TranslateResultHandler

import adapter.GroupedAdapter
import holder.GroupedViewHolder

import databinding.ActivityTranslateBinding
import store.RecordStore

import actions.ActivityAction
import tasks.PrefsTask

class TranslateActivity : BaseActivity<ActivityTranslateBinding>(), View.OnClickListener {
    /**
     * Set to true only in onSetupViews, when the saved guide flag is already true; it stays false
     * otherwise.
     */
    var translateGuideShown = false
    private val viewBinding by lazy {
        ActivityTranslateBinding.inflate(layoutInflater)
    }
    private val contentView by lazy {
        viewBinding.layoutContent
    }
    override fun getContainerView(): ViewGroup = contentView
    /**
     * The same list object is handed to RecordAdapter, so adding to it here and calling notify is
     * how rows reach the screen.
     */
    val recordList by lazy {
        ArrayList<RecordBean>()
    }
    /**
     * Seeded once at construction; later manager changes reach these only through syncLanguages.
     */
    private val sourceLanguage = MutableLiveData(LanguageManager.getInstance().source)
    private val targetLanguage = MutableLiveData(LanguageManager.getInstance().target)

    override fun onInitViews() {
        sourceLanguage.observe(this) {
            binding.tvSrcLan.text = it.name
        }
        targetLanguage.observe(this) {
            binding.tvTgtLan.text = it.name
        }
        // The store read runs off the main thread, and only the list mutation and view updates hop
        // back to the UI thread.
        Thread {
            val records = RecordStore.getInstance().mRecordBox.all
            runOnUiThread {
                recordList.addAll(records)
                // The safe call skips the notify if no adapter is attached yet; the shared list
                // still holds the records for when one is.
                binding.rvHistory.adapter?.notifyDataSetChanged()
                if (recordList.isNotEmpty()) {
                    // Scrolls to the last row so the newest record is visible, e.g. index 4 when
                    // five records were loaded.
                    binding.rvHistory.scrollToPosition(recordList.size - 1)
                }
            }
        }.start()
        MyAdLoader().load(AdStates.vTranslateMultiNative, TranslateNativeAdHandler(this))
    }

    override fun onInitData() {
        binding.layoutTranslate.setOnClickListener(this)
        binding.layoutSrcLan.setOnClickListener(this)
        binding.layoutTgtLan.setOnClickListener(this)
        binding.ivGoBack.setOnClickListener(this)
        binding.ivSwapLanguage.setOnClickListener(this)
    }

    override fun onSetupViews() {
        // Status bar setup through the immersion bar library
        val bar = ImmersionBar.with(this, false)
        // Keeps the input box above the soft keyboard
        bar.keyboardEnable(true)
        bar.init()
        binding.etText.requestFocus()
        // The adapter is bound to recordList itself, not a copy, which is what the later
        // add-and-notify calls rely on.
        binding.rvHistory.adapter = RecordAdapter(this, recordList)
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        // When the extra is absent this passes null, which leaves the box empty.
        binding.etText.setText(intent.getStringExtra("recognized_text"))
        val sp = getSharedPreferences("app_config", MODE_PRIVATE)
        val shown = sp.getBoolean("shown_translate_guide", false)
        if (shown) {
            translateGuideShown = true
            MyAdLoader().load(AdStates.vTranslateMultiNative, TranslateNativeAdHandler(this))
            // The post defers the action until the view's message queue runs it, after the screen
            // is laid out.
            binding.layoutTranslate.post(ActivityAction(this, 2))
        } else {
            binding.layoutTranslate.post(PrefsTask(this, sp, 4))
        }
    }

    override val binding: ActivityTranslateBinding get() {
        return viewBinding
    }

    /**
     * Sets the value only when the manager's language code differs from the held one. Languages are
     * compared by code, not by object.
     */
    private fun syncLanguages() {
        // Example: if the manager's source became "fr" while the held one is "en", the codes
        // differ, the LiveData is set, and its observer rewrites tvSrcLan.
        val source = LanguageManager.getInstance().source
        val currentSource = sourceLanguage.value!!.code
        if (source.code != currentSource) {
            sourceLanguage.value = source
        }
        val target = LanguageManager.getInstance().target
        val currentTarget = targetLanguage.value!!.code
        if (target.code != currentTarget) {
            targetLanguage.value = target
        }
    }

    private fun translate(text: String) {
        val manager = LanguageManager.getInstance()
        // The non-null assertions rely on the LiveData having been seeded from the manager at
        // construction.
        val source = sourceLanguage.value!!
        val target = targetLanguage.value!!
        manager.translate(source, target, text, TranslateResultHandler(this, text))
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onClick(v: View) {
        if (v == binding.layoutTranslate) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before the empty-text check, so it closes even when the toast
            // is shown.
            imm.hideSoftInputFromWindow(
                currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            val text = binding.etText.text.toString()
            if (text.isEmpty()) {
                Toast.makeText(this, "Please input text !", Toast.LENGTH_SHORT).show()
                return
            }
            showLoading("Translating…")
            // The translation runs only inside the callback passed to the ad loader, and the
            // loading dialog stays up until then.
            MyAdLoader().load(AdStates.vCleanTranslateOcrInters) {
                translate(text)
            }
        } else if (v == binding.layoutSrcLan) {
            val intent = Intent(this, ListActivity::class.java)
            intent.putExtra("is_src_language", true)
            startActivity(intent)
        } else if (v == binding.layoutTgtLan) {
            val intent = Intent(this, ListActivity::class.java)
            intent.putExtra("is_src_language", false)
            startActivity(intent)
        } else if (v == binding.ivGoBack) {
            finish()
        } else if (v == binding.ivSwapLanguage) {
            val src = sourceLanguage.value!!
            // Swapping is skipped when the source code is "auto", so that value never becomes the
            // target.
            if (src.code != "auto") {
                // Both lines read the LiveData, which still hold the pre-swap values, so source
                // gets the old target and target gets the old source; syncLanguages then pushes
                // the new pair into the LiveData.
                LanguageManager.getInstance().source = targetLanguage.value!!
                LanguageManager.getInstance().target = sourceLanguage.value!!
                syncLanguages()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        syncLanguages()
    }

    companion object {
        @JvmStatic
        fun saveTranslation(
            translateActivity: TranslateActivity,
            srcText: String,
            tgtText: String?
        ) {
            // The dialog is closed before checking the result, so it goes away on both success and
            // error.
            if (translateActivity.getLoadingDialog().isShowing) {
                translateActivity.getLoadingDialog().hide()
            }
            if (tgtText.isNullOrEmpty()) {
                Toast.makeText(
                    translateActivity,
                    "Translate error !",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Names come from the current LiveData values, not from values captured when the
                // translation began.
                val srcLanguage = translateActivity.sourceLanguage.value!!.name
                val tgtLanguage = translateActivity.targetLanguage.value!!.name
                val bean = RecordBean(
                    srcLan = srcLanguage,
                    srcText = srcText,
                    tgtLan = tgtLanguage,
                    tgtText = tgtText,
                    date = System.currentTimeMillis()
                )
                RecordStore.getInstance().save(bean)
                translateActivity.recordList.add(bean)
                // The new row's index is size - 1 after the add; with three earlier records it is
                // inserted at 3.
                translateActivity.binding.rvHistory.adapter?.notifyItemInserted(
                    translateActivity.recordList.size - 1
                )
                translateActivity.binding.rvHistory.scrollToPosition(
                    translateActivity.recordList.size - 1
                )
            }
        }
    }

    /**
     * Shows the records as one group with no header or footer, one child row per list entry.
     */
    class RecordAdapter(context: Context, val list: ArrayList<RecordBean>) :
        GroupedAdapter(context) {
        override fun getChildLayout(groupPosition: Int): Int {
            return R.layout.record_item
        }

        override fun getGroupCount(): Int {
            return 1
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            return list.size
        }

        override fun getHeaderLayout(groupPosition: Int): Int {
            // -1 is never used as a layout, since hasHeader is always false.
            return -1
        }

        override fun hasHeader(groupPosition: Int): Boolean {
            return false
        }

        override fun hasFooter(groupPosition: Int): Boolean {
            return false
        }

        override fun onBindChildViewHolder(holder: GroupedViewHolder?, groupPosition: Int, childPosition: Int) {
            // childPosition indexes straight into the list because there is only one group.
            val bean = list[childPosition]
            holder?.setText(R.id.tvSrcLan, bean.srcLan)
            holder?.setText(R.id.tvTgtLan, bean.tgtLan)
            holder?.setText(R.id.tvSrcText, bean.srcText)
            holder?.setText(R.id.tvTgtText, bean.tgtText)
        }

        override fun onBindHeaderViewHolder(holder: GroupedViewHolder?, groupPosition: Int) {
        }

        override fun onBindFooterViewHolder(holder: GroupedViewHolder?, groupPosition: Int) {
        }

        override fun getFooterLayout(groupPosition: Int): Int {
            return -1
        }
    }
}
