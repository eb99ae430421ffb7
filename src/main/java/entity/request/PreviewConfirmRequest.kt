/*
 * Carries the etag string needed to confirm a preview.
 */
package entity.request

data class PreviewConfirmRequest(
    val etag: String,
)
