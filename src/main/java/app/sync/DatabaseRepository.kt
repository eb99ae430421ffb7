/*
 * Implements the link-preview cache interface by forwarding each call, with its arguments
 * unchanged, to a separate function, and exposes the database manager and dispatcher as public
 * properties.
 */
package app.sync

import app.database.DatabaseManager
import app.repository.LinkPreviewCacheDataBase
import dataModel.LinkPreview
import kotlinx.coroutines.CoroutineDispatcher

class DatabaseRepository(
    val dataBase: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher
) : LinkPreviewCacheDataBase {
    override suspend fun getCachedLinkPreviewAction(url: String): LinkPreview? = getCachedLinkPreviewWrapperTask(url)

    override suspend fun linkPreviewSaveTask(preview: LinkPreview) = insertLinkPreviewCacheTask(preview)

    /**
     * Which entries count as expired is decided by the called function, not here.
     */
    override suspend fun clearExpiredCache() = deleteExpiredLinkPreviewsDispatch()

    override suspend fun deleteAllLinkPreviews() = deleteAllLinkPreviewsDispatch()
}
