package app.language

/**
 * One language row: its code ("auto", "en" ...), its shown name, and whether the list ticks it.
 */
class LanguageItem(val code: String, val name: String, var isSelected: Boolean = false)
