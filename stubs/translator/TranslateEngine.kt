// Stand-in for the online translation service behind LanguageManager.translate: nothing is sent
// anywhere; each word of the text comes back marked with the target language code, so the answer
// is computed from the input (text with no words gives an empty answer).
package translator

object TranslateEngine {
    fun translate(sourceCode: String, targetCode: String, text: String): String {
        return text.split(Regex("\\s+")).filter { it.isNotEmpty() }
            .joinToString(" ") { "$it[$targetCode]" }
    }
}
