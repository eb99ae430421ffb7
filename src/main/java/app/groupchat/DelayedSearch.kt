/*
 * Cancelling this coroutine during the wait means loadMessages never runs.
 */
package app.groupchat

import kotlinx.coroutines.delay

/** Runs [loadMessages] for [query] after a 500 ms delay. */
suspend fun GroupChatViewModel.delayedSearch(query: String) {
    delay(500)
    loadMessages(query)
}
