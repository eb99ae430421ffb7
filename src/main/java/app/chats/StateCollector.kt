package app.chats

import kotlinx.coroutines.CoroutineScope

/** Collects the download manager's events for as long as the coroutine runs. */
internal fun ZalveRioController.downloadEventsCollector(): suspend CoroutineScope.() -> Nothing = {
    downloadManager.events.collect { event -> onDownloadEvent(event) }
}
