/*
 * Acts as a callback whose behavior depends on kind. Kind 0 installs share-ready and share-cleared
 * handlers on ShareIntentHandler and returns a CleanupDisposable holding both. Any other kind
 * casts its argument to String and sends it to the view model as a PIN-change event.
 */
package view

import app.core.ShareIntentHandler
import unnamed.CleanupDisposable

class HomeDisposableEffectLambda(
    private val viewModel: HomePageViewModel,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val homeVm = viewModel
                val handler = HomeActionDispatch(homeVm, 1)
                val cleanup = HomeActionDispatch(homeVm, 2)
                // Register the share callbacks, invoking the ready handler after each registration.
                ShareIntentHandler.onShareReady = handler
                handler.invoke()
                ShareIntentHandler.onShareCleared = cleanup
                handler.invoke()
                return CleanupDisposable(2, handler, cleanup)
            }
            else -> {
                viewModel.onEvent(OnTwoFactorReminderPinChanged(p1 as String))
                return Unit
            }
        }
    }
}
