/*
 * Pairs an Int part number with the etag string for that part.
 */
package entity.request

data class UploadPart(
    val partNumber: Int,
    val etag: String,
)
