/*
 * Runs one of three callbacks, chosen by kind. Kind 0 sets up ShareIntentHandler inside a
 * disposable effect. Kind 1 forwards a PIN edit to the view model. Any other kind refreshes
 * HomeState from the hide-locked-chats setting.
 */
package view

import androidx.compose.runtime.DisposableEffectScope
import app.chat.camera.ResourceDisposer
import app.files.ShareIntentHandler

class HomeCallback(private val viewModel: HomePageViewModel, private val kind: Int) : (Any?) -> Any? {
    /**
     * How p1 is cast depends on kind, and an argument of the wrong type throws ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val result: DisposableEffectScope = p1 as DisposableEffectScope
            // Action kind 3 becomes the commit callback and action kind 5 becomes the clear
            // callback. Both are also handed to the ResourceDisposer that is returned.
            val captureCallback = HomeActionCallback(viewModel, kind = 3)
            val disposeCallback = HomeActionCallback(viewModel, kind = 5)
            ShareIntentHandler.onCommitCallback = captureCallback
            captureCallback.invoke()
            ShareIntentHandler.onClearCallback = disposeCallback
            ResourceDisposer(13, captureCallback, disposeCallback)
        }
        1 -> {
            val pin: String = p1 as String
            viewModel.onEvent(
                OnTwoFactorReminderPinChanged(pin))
            Unit
        }
        else -> {
            // This branch covers every kind except 0 and 1. It returns a copy of the state and
            // changes no other field.
            val result: HomeState = p1 as HomeState
            result.copy(
                hideLockedChats = viewModel.settings.isHideLockedChats(),
            )
        }
    }
}
