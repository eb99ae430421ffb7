/*
 * Runs one of four cancellation or setup actions, chosen by caseIndex, with owner and payload cast
 * to whatever that case expects. Case 0 cleans up a pending signaling request. Case 1 cancels a
 * Future. The other cases configure an ImageRequestBuilder passed in as the argument.
 */
package app.call.signaling

import app.torlero.TorleRoProcessor
import app.source.ImageRequestBuilder
import app.source.RequestHolder
import app.image.request.ImageOptions
import app.ui.pager.FutureCanceller
import app.logging.Log2
import app.config.LogLevel2
import java.util.concurrent.Future

internal class RequestCancellationHandler(private val caseIndex: Int, private val owner: Any?, private val payload: Any?) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (caseIndex) {
            0 -> {
                // Here the argument is the cancellation cause and is unused; the entry is removed
                // so the abandoned continuation is not resumed later.
                val owner = owner as TorleRoProcessor
                owner.pendingResponses.remove(payload as String)
                val message = "CallRequestManager: Request $payload cancelled"
                // The level check skips building the log call when Debug output would be filtered
                // out.
                if (Log2.config.minLevel <= LogLevel2.Debug) {
                    Log2.log(LogLevel2.Debug, message)
                }
            }
            1 -> {
                val future = payload as Future<*>
                // Failures while cancelling are ignored
                try {
                    // Passing true lets a running task be interrupted, not only one that has not
                    // started.
                    future.cancel(true)
                } catch (_: Throwable) {
                }
            }
            2 -> {
                (argument as ImageRequestBuilder).applyHolder(owner as RequestHolder<*, *>)
                argument.cancellers.add(FutureCanceller(payload as ImageOptions, 1))
            }
            else -> (argument as ImageRequestBuilder).apply {
                applyHolder(owner as RequestHolder<*, *>)
                // The builder receives the holder, and payload is stored as its cache key.
                cacheKey = payload
            }
        }
    }
}
