/*
 * Declares the contract for fetching a link preview for a URL, with null allowed as the result.
 */
package repository

import dataModel.LinkPreview

interface LinkPreviewRepository {
    suspend fun getLinkPreview(url: String): LinkPreview?
}
