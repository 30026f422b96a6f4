/*
 * On dismiss, posts TranslateGuideDoneTask with 2 to the scroll view's queue, so it runs after
 * current UI work; a() does nothing.
 */
package app.handlers

import com.garmedor.popular.activity.TranslateActivity
import s3.f_2

class TranslateDismissListener(private val activity: TranslateActivity) : f_2.b_2 {
    override fun onDismiss() {
        val scrollView = activity.binding.scrollView
        scrollView.post(TranslateGuideDoneTask(activity, 2))
    }

    override fun a() {
    }
}
