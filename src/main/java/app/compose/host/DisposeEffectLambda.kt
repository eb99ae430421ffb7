/*
 * Used as a disposable-effect body, it registers the back callback with the dispatcher under the
 * lifecycle owner and returns a DisposeAction that carries that callback along with a tag picked
 * by kind.
 */
package app.compose.host

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.ui.pager.DisposeAction
import backpress.BackPressHandler
import backpress.MapperAdapter

class DisposeEffectLambda(
    private val dispatcher: MapperAdapter,
    private val owner: LifecycleOwner,
    private val callback: BackPressHandler,
    private val kind: Int,
) : Function1<DisposableEffectScope, DisposeAction> {

    override fun invoke(scope: DisposableEffectScope): DisposeAction {
        // Kind 0 requires a ComposeBackHandler and tags the action 8; any other kind requires an
        // AlternateBackCallback and tags it 9. A callback of the other type throws
        // ClassCastException before anything is registered.
        when (kind) {
            0 -> {
                val handler = callback as ComposeBackHandler
                dispatcher.addCallback(owner, handler)
                return DisposeAction(handler, 8)
            }
            else -> {
                val handler = callback as AlternateBackCallback
                dispatcher.addCallback(owner, handler)
                return DisposeAction(handler, 9)
            }
        }
    }
}
