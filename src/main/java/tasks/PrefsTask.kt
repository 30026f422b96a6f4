/*
 * A posted Runnable that needs both a screen and its SharedPreferences, with the body chosen by
 * kind. Only kind 4 does anything, and it needs the activity to be a TranslateActivity or the cast
 * throws.
 */
package tasks

import android.app.Activity
import android.content.SharedPreferences
import app.handlers.TranslateDismissListener
import app.handlers.TranslateTipViewFactory
import com.garmedor.popular.activity.TranslateActivity
import s3.f_2

/**
 * A posted step of a screen that also needs its preferences; [kind] picks the body.
 */
class PrefsTask(
    private val activity: Activity,
    private val prefs: SharedPreferences,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // 4: TranslateActivity's first visit shows the tip over the translate button, once
            4 -> {
                val translateActivity = activity as TranslateActivity
                f_2().setTargetView(translateActivity.binding.layoutTranslate)
                    .addComponent(TranslateTipViewFactory(translateActivity))
                    .setOnVisibilityChangedListener(TranslateDismissListener(translateActivity))
                    .show(translateActivity)
                // The flag is written right after show is called rather than on dismissal, so the
                // tip counts as seen once displayed; apply saves it to disk without blocking the
                // UI thread.
                prefs.edit().putBoolean("shown_translate_guide", true).apply()
            }
        }
    }
}
