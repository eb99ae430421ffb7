/*
 * Stores or replaces a link preview stamped with the current time, then trims the cache to 200
 * rows.
 */
package app.sync

import dataModel.LinkPreview

suspend fun DatabaseRepository.insertLinkPreviewCacheTask(preview: LinkPreview) {
    dataBase.withDatabase { database ->
        val now = System.currentTimeMillis()
        database.linkPreviewCacheTableQueries.insertOrReplace(
            url = preview.url,
            title = preview.title,
            description = preview.description,
            imageUrl = preview.imageUrl,
            siteName = preview.siteName,
            faviconUrl = preview.faviconUrl,
            cachedAt = (now.toString())
        )

        val maxCacheSize = 200L
        val currentSize = database.linkPreviewCacheTableQueries.getCount().executeAsOne()

        // The trim runs after the insert, so a count of 203 passes 3 to deleteOldest.
        if (currentSize > maxCacheSize) {
            database.linkPreviewCacheTableQueries.deleteOldest(currentSize - maxCacheSize)
        }
    }
}
