package app.repository

import dataModel.LinkPreview

/**
 * The local cache of fetched link previews (DatabaseRepository keeps it in the local store).
 */
interface LinkPreviewCacheDataBase {
    /** The cached preview for [url] while it is younger than thirty days, else null. */
    suspend fun getCachedLinkPreviewAction(url: String): LinkPreview?

    suspend fun linkPreviewSaveTask(preview: LinkPreview)

    suspend fun clearExpiredCache()

    suspend fun deleteAllLinkPreviews()
}
