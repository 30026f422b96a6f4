/*
 * Adds nothing to AdEntry; interstitial entries extend it.
 */
package app.ads

abstract class AdEntryBase(priority: Int) : AdEntry(priority)
