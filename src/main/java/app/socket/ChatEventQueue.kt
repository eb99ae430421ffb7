/*
 * Buffers events for one chat in an unlimited channel, so sends never suspend; ready stays
 * incomplete until some caller completes it.
 */
package app.socket

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel

/**
 * Per-chat event queue: an unbounded channel of events plus a [ready] deferred
 * that can be awaited from outside.
 */
internal class ChatEventQueue(val chatId: String) {
    val events: Channel<Any?> = Channel(Channel.UNLIMITED)
    val ready: CompletableDeferred<Any?> = CompletableDeferred()
}
