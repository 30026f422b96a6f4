/*
 * Invokes the wrapped action from onDismiss; the a override does nothing.
 */
package app.handlers

class DismissCallback(private val action: () -> Unit) : s3.f_2.b_2 {
    override fun a() {}
    override fun onDismiss() {
        action.invoke()
    }
}
