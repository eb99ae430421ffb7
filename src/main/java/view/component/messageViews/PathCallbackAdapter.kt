/*
 * Lets a one-argument path handler call the wider callback, supplying null options and two false
 * flags.
 */
package view.component.messageViews

class PathCallbackAdapter(
    private val callback: (String, PersistedMessageOptions?, Boolean, Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(path: String) {
        callback(path, null, false, false)
    }
}
