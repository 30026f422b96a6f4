package app.ads

/**
 * Carries only priority and load time; it holds no ad reference.
 */
class OpenAdItem(num: Int) : AdEntryBase(num)
