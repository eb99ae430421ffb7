package app.sync

import app.database.DatabaseManager
import app.repository.LinkPreviewCacheDataBase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * FetchLinkPreviewTask reads dataBase directly, so that property must stay public.
 */
class DatabaseRepository(
    val dataBase: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher
) : LinkPreviewCacheDataBase
