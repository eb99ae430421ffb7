/*
 * Applies typing flags from the map to the pinned conversations.
 */
package view

suspend fun HomePageViewModel.MapCollector(map: Map<String, Any?>) {
    updateState {
        it.copy(
            pinned = it.pinned.applyConversationTypingFlags(map)
        )
    }
}
