/*
 * Turns an integer action code into one HomePageViewModel event, so a single callable class can
 * serve as several click or effect handlers. Codes 0 to 3 map to fixed events, and any other code
 * falls back to ChatDescriptor. Code 1 is the only branch that reads outside state.
 */
package view

import app.core.ShareIntentHandler
import app.logging.Log2
import app.config.LogLevel2

class HomeActionDispatch(
    private val dispatcher: HomePageViewModel,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> { dispatcher.onEvent(ComposableGroupF) }
            1 -> {
                // Copied to a local so that the null check and OnSelectShare use the same value.
                val pendingShare = ShareIntentHandler.pendingShare
                if (pendingShare != null) {
                    // Logs only the file count and whether any text is present, never the shared
                    // content itself.
                    Log2.logger.log(
                        LogLevel2.Info,
                        "HomePage: applying selectShare files=${pendingShare.fileUris.size} text=${!pendingShare.text.isNullOrBlank()}"
                    )
                    dispatcher.onEvent(OnSelectShare(pendingShare))
                } else {
                    Log2.logger.log(LogLevel2.Info, "HomePage: no pending share, clearing stale state")
                    dispatcher.onEvent(ClearShare)
                }
            }
            2 -> {
                Log2.logger.log(LogLevel2.Info, "HomePage: dismissing selectShare")
                dispatcher.onEvent(ClearShare)
            }
            3 -> { dispatcher.onEvent(CatchUpBatch) }
            else -> { dispatcher.onEvent(ChatDescriptor) }
        }
    }
}
