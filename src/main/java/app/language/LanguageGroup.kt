package app.language

/**
 * A titled group of languages in the language list ("Now", "All").
 */
class LanguageGroup(val title: String, val list: ArrayList<LanguageItem>)
