/*
 * Wraps the dismiss callback as a no-argument function for click handlers.
 */
package app.torritor.ui.preferences.components

internal class DismissAction(private val onDismiss: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
    }
}
