/*
 * Applies a language picked from the list: it marks the language selected in the second group,
 * then stores it as the source or target language depending on the activity, and then closes the
 * list.
 */
package app.handlers

import app.core.LanguageManager
import app.language.LanguageGroup
import app.language.LanguageItem
import com.garmedor.popular.activity.ListActivity

class ListSelectionHandler(
    private val items: ArrayList<LanguageGroup>,
    private val listActivity: ListActivity
) : (LanguageItem) -> Unit {
    override fun invoke(language: LanguageItem) {
        // Needs at least two groups; every item whose code matches is marked, and all others are
        // cleared.
        items[1].list.forEach { item ->
            item.isSelected = item.code == language.code
        }
        if (listActivity.isSourceLanguage) {
            LanguageManager.getInstance().setSrcLanguage(language)
        } else {
            LanguageManager.getInstance().setTgtLanguage(language)
        }
        listActivity.finish()
    }
}
