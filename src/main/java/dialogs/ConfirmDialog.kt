/*
 * Nothing is inflated until dialog.value is first read. Showing the dialog is left to the caller,
 * since no code here calls show.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import app.handlers.MultiActionClickListener
import com.infinities.popular.R

/**
 * Asks before an action: the confirm button dismisses and runs [action], the cancel button
 * dismisses and runs [cancel]. The dialog is built on first use.
 */
class ConfirmDialog(
    private val activity: Activity,
    @JvmField val cancel: () -> Unit,
    @JvmField val action: () -> Unit
) {
    @JvmField
    val dialog: Lazy<AlertDialog> = lazy {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null, false)
        view.findViewById<View>(R.id.tvConfirm).setOnClickListener(MultiActionClickListener(this, 2))
        view.findViewById<View>(R.id.tvCancel).setOnClickListener {
            // dialog.value is read inside the click handler, after the lazy block has returned, so
            // it yields the finished dialog instead of re-entering its own initializer.
            dialog.value.dismiss()
            cancel()
        }
        AlertDialog.Builder(activity).setView(view).create()
    }
}
