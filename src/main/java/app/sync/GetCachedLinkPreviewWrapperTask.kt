/*
 * Returns a cached link preview younger than thirty days, or null, and removes entries older than
 * that.
 */
package app.sync

import dataModel.LinkPreview

suspend fun DatabaseRepository.getCachedLinkPreviewWrapperTask(url: String): LinkPreview? {
    return dataBase.withDatabase { database ->
        val cached = database.linkPreviewCacheTableQueries.getByUrl(url).executeAsOneOrNull()
        if (cached != null) {

            // cachedAt is stored as text; if it does not parse, the row is neither returned nor
            // deleted, and the lookup yields null.
            val cachedTimestamp = cached.cachedAt.toLongOrNull()
            // The 1000L literal keeps the arithmetic in Long: 30 * 24 * 60 * 60 * 1000 is
            // 2,592,000,000, which is larger than Int can hold.
            val thirtyDaysAgo = System.currentTimeMillis() - (30 * 24 * 60 * 60 * 1000L)

            if (cachedTimestamp != null && cachedTimestamp > thirtyDaysAgo) {
                return@withDatabase LinkPreview(
                    url = cached.url,                    title = cached.title,                    description = cached.description,                    imageUrl = cached.imageUrl,                    siteName = cached.siteName,                    faviconUrl = cached.faviconUrl
                )
            } else if (cachedTimestamp != null) {
                // An expired row is removed, but the call still returns null below.
                database.linkPreviewCacheTableQueries.deleteByUrl(url)
            }
        }
        return@withDatabase null
    }
}
