/*
 * Used as a disposable-effect body, it registers a launcher under key using a kind-0
 * MultiDispatcher. That dispatcher forwards each result to the function that callbackState holds
 * at that moment. The launcher is stored in holder, and a DisposeAction tagged 7 for holder is
 * returned.
 */
package app.compose.host

import activity.result.ResultLauncher
import activity.result.ResultRegistry
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import app.ui.pager.DisposeAction
import contracts.ResultContract

class SessionEffectLambda(
    private val holder: AppColors,
    private val registry: ResultRegistry,
    private val key: String,
    private val contract: ResultContract,
    private val callbackState: State<*>,
) : Function1<DisposableEffectScope, DisposeAction> {

    override fun invoke(scope: DisposableEffectScope): DisposeAction {
        val callback = MultiDispatcher(callbackState, 0)
        val launcher: ResultLauncher = registry.register(key, contract, callback)
        holder.launcher = launcher

        return DisposeAction(holder, 7)
    }
}
