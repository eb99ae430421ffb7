/*
 * Each instance is a no-argument function, so it can be handed to anything expecting a () -> Unit
 * handler, and every call ends in exactly one selectShare on the view model.
 */
package view

import co.touchlab.kermit.Logger
import app.files.ShareIntentHandler

/**
 * Dispatches one fixed HomePage action to the view model, chosen by [kind].
 */
internal class HomeActionCallback(
    private val viewModel: HomePageViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.selectShare(MediaDurationLoader)
            1 -> viewModel.selectShare(ChatAction2)
            2 -> viewModel.selectShare(ActionAlias)
            3 -> {
                // Apply the pending share from ShareIntentHandler
                val pending = ShareIntentHandler.pendingShare
                if (pending != null) {
                    // A null sharedText becomes empty, so the log reports text=false for both
                    // missing and blank text.
                    val text = pending.sharedText ?: ""
                    Logger.i(
                        "HomePage: applying selectShare files=${pending.fileUris.size} text=${!text.isBlank()}"
                    )
                    viewModel.selectShare(OnSelectShare(pending))
                } else {
                    Logger.i("HomePage: no pending share, clearing stale state")
                    // With nothing pending, LoginState is sent, the same value kind 5 uses to
                    // dismiss.
                    viewModel.selectShare(LoginState)
                }
            }
            4 -> viewModel.selectShare(ChatListClick)
            5 -> {
                Logger.i("HomePage: dismissing selectShare")
                viewModel.selectShare(LoginState)
            }
            else -> viewModel.selectShare(DocumentClickHandler)
        }
    }
}
