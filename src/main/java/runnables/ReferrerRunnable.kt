/*
 * A Runnable whose body is chosen by an integer kind, and any kind other than 5 does nothing. It
 * writes into the shared InstallReferrerUtils singleton, so the order of its steps decides what
 * the listeners see.
 */
package runnables

import android.content.Context
import android.util.Log
import managers.InstallReferrerUtils

/**
 * Referrer steps posted by App; [kind] picks the body. 5: look the referrer up (the package that
 * installed the app, "" when unknown), cache a non-empty one, then mark the utils ready and tell
 * the listeners.
 */
class ReferrerRunnable(
    private val context: Context,
    private val utils: InstallReferrerUtils,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                @Suppress("DEPRECATION")
                val referrer = context.packageManager.getInstallerPackageName(context.packageName) ?: ""
                Log.d("InstallReferrerUtils", "lookup installReferrer: $referrer")
                // Set before isReady and before the listeners run, because the first listener
                // reads installReferrer when it fires; a missing installer arrives here as an
                // empty string, never as null.
                utils.installReferrer = referrer
                if (referrer.isNotEmpty()) {
                    // Needs utils.preferences to be assigned beforehand, or the lateinit read
                    // throws; apply saves to disk in the background.
                    utils.preferences.edit().putString("installReferrer", referrer).apply()
                }
                utils.isReady = true
                for (listener in utils.listeners) {
                    listener.onReady()
                }
            }
        }
    }
}
