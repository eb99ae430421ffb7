/*
 * Immutable cached preview for a url, where every field but url and cachedAt may be null.
 */
package com.sky.database

data class LinkPreviewCache(
        val url: String,
        val title: String?,
        val description: String?,
        val imageUrl: String?,
        val siteName: String?,
        val faviconUrl: String?,
        val cachedAt: String
)
