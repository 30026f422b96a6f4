/*
 * A lazily created singleton holding two mutable LanguageItem fields, which start as auto-detect
 * for the source and English for the target. srcDefault and tgtDefault return the current choice,
 * not those starting values, and the setters replace it. translate ignores the stored pair and
 * uses the languages passed to it.
 */
package app.core

import app.language.LanguageItem
import translator.TranslateEngine

/**
 * Holds the chosen source and target languages shared by the translate and recognize screens, and
 * translates text between them off the main thread.
 */
class LanguageManager private constructor() {
    var source = LanguageItem("auto", "Auto Detect")
    var target = LanguageItem("en", "English")

    fun srcDefault(): LanguageItem = source

    fun tgtDefault(): LanguageItem = target

    fun setSrcLanguage(language: LanguageItem) {
        source = language
    }

    fun setTgtLanguage(language: LanguageItem) {
        target = language
    }

    /**
     * The result is reported on a worker thread; callers move it to the UI thread themselves.
     */
    fun translate(source: LanguageItem, target: LanguageItem, text: String, callback: (String) -> Unit) {
        // Each call starts its own thread, so results of overlapping calls may reach their
        // callbacks in any order.
        Thread {
            callback(TranslateEngine.translate(source.code, target.code, text))
        }.start()
    }

    companion object {
        private val manager by lazy { LanguageManager() }

        @JvmStatic
        fun getInstance(): LanguageManager = manager
    }
}
