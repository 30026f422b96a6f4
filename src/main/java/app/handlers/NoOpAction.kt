/*
 * Singleton no-argument action whose invoke deliberately does nothing when called.
 */
package app.handlers

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
