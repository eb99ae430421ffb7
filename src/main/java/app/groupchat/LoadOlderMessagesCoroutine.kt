/*
 * Loads older group chat messages from the local cache first. Only when the cache count does not
 * grow and the server may still have more does it request an older page from the server, starting
 * at the oldest known message id, and then reload the cache. serverHasMore on the view model and
 * isLoadingOlder on the cache are shared state. Each normal return path ends with syncUiFromCache,
 * so the UI reflects the cache.
 */
package app.groupchat

import app.config.LogLevel2
import app.config.LogRegistry
import kotlinx.coroutines.CoroutineScope

suspend fun loadOlderMessages(groupChatVm: GroupChatViewModel, scope: CoroutineScope) {
    // The in-flight flag is cleared on every exit, including failures.
    try {
        val cache = groupChatVm.messageCache
        val beforeState = cache.getPaginationState()
        val beforeCount = beforeState.messageCount
        // isLoadingOlder is raised only when the server may still have more and no older load is
        // already running. It is not lowered here otherwise.
        if (groupChatVm.serverHasMore && !beforeState.isLoadingOlderMessages) {
            cache.isLoadingOlder = true
        }
        val message = "GroupChatPageVM: loadOlder local-first groupId=${groupChatVm.chatId} mapCount=$beforeCount serverHasMore=${groupChatVm.serverHasMore}"
        if (LogRegistry.DEFAULT.getSettings().level <= LogLevel2.Info) LogRegistry.DEFAULT.log(LogLevel2.Info, message)
        cache.loadOlder()
        val afterState = cache.getPaginationState()
        val afterCount = afterState.messageCount
        // The local store had older messages, so no network request is needed.
        if (afterCount > beforeCount) {
            groupChatVm.syncUiFromCache()
            // For example, 50 messages before and 70 after log gained=20.
            val mapGained = afterCount - beforeCount
            val message = "GroupChatPageVM: loadOlder served from DB groupId=${groupChatVm.chatId} gained=$mapGained uiHasMore=${groupChatVm.currentState.hasMoreOlderMessages}"
            if (LogRegistry.DEFAULT.getSettings().level <= LogLevel2.Info) LogRegistry.DEFAULT.log(LogLevel2.Info, message)
            return
        }
        // Neither the local store nor the server has more, so the loading flag is dropped and
        // paging stops.
        if (!groupChatVm.serverHasMore) {
            cache.isLoadingOlder = false
            groupChatVm.syncUiFromCache()
            return
        }
        // While offline, serverHasMore is left unchanged and isLoadingOlder stays true, so a later
        // call can still reach the network step.
        if (!groupChatVm.socketRepository.isSocketReady()) {
            val message = "GroupChatPageVM: loadOlder gap offline groupId=${groupChatVm.chatId} — keep hasMore"
            if (LogRegistry.DEFAULT.getSettings().level <= LogLevel2.Warn) LogRegistry.DEFAULT.log(LogLevel2.Warn, message)
            cache.isLoadingOlder = true
            groupChatVm.syncUiFromCache()
            return
        }
        // Page from the cached message, falling back to the oldest message shown in the UI.
        val cursor = cache.getSortedMessages().lastOrNull()?.getId() ?: groupChatVm.currentState.messages.minByOrNull { it.getSortId() }?.getId()
        // With no cursor, no page can be requested, so paging is ended by clearing serverHasMore.
        if (cursor.isNullOrBlank()) {
            val message = "GroupChatPageVM: loadOlder skip server — no cursor groupId=${groupChatVm.chatId}"
            if (LogRegistry.DEFAULT.getSettings().level <= LogLevel2.Warn) LogRegistry.DEFAULT.log(LogLevel2.Warn, message)
            groupChatVm.serverHasMore = false
            cache.isLoadingOlder = false
            groupChatVm.syncUiFromCache()
            return
        }
        groupChatVm.refreshState(GroupChatStateUpdate(8))
        val networkGapMessage = "GroupChatPageVM: loadOlder network gap groupId=${groupChatVm.chatId} before=$cursor"
        if (LogRegistry.DEFAULT.getSettings().level <= LogLevel2.Info) LogRegistry.DEFAULT.log(LogLevel2.Info, networkGapMessage)
        // runCatching keeps a thrown failure from propagating. The failure is logged and then
        // treated below as a miss that ends paging.
        var resultOrFailure = runCatching {
            groupChatVm.syncUseCase.loadOlderPage(groupChatVm.chatId, cursor)
        }
        resultOrFailure.exceptionOrNull()?.let { error ->
            val message = "GroupChatPageVM: loadOlderPage failed for ${groupChatVm.chatId}: ${error.stackTraceToString()}"
            if (LogRegistry.DEFAULT.getSettings().level <= LogLevel2.Error) LogRegistry.DEFAULT.log(LogLevel2.Error, message)
        }
        // This is the has-more value returned for the fetched page, or null when the request
        // failed.
        val gapChunkHasMore = resultOrFailure.getOrNull()
        if (gapChunkHasMore != null) {
            groupChatVm.serverHasMore = gapChunkHasMore
        }
        else {
            val message = "GroupChatPageVM: loadOlder network miss — stop paging groupId=${groupChatVm.chatId}"
            if (LogRegistry.DEFAULT.getSettings().level <= LogLevel2.Warn) LogRegistry.DEFAULT.log(LogLevel2.Warn, message)
            groupChatVm.serverHasMore = false
        }
        // The cache is reloaded with the flag raised. The flag is then left equal to
        // serverHasMore, which is false after a failed request.
        cache.isLoadingOlder = true
        cache.loadOlder()
        cache.isLoadingOlder = groupChatVm.serverHasMore
        groupChatVm.syncUiFromCache()
        val doneMessage = "GroupChatPageVM: loadOlder done groupId=${groupChatVm.chatId} serverHasMore=${groupChatVm.serverHasMore} mapCount=${cache.getPaginationState().messageCount} uiHasMore=${groupChatVm.currentState.hasMoreOlderMessages}"
        if (LogRegistry.DEFAULT.getSettings().level <= LogLevel2.Info) LogRegistry.DEFAULT.log(LogLevel2.Info, doneMessage)
    } finally {
        groupChatVm.isLoadingOlderMessages = false
    }
}
