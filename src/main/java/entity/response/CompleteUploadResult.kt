/*
 * Holds the non-null file id and status returned once an upload completes.
 */
package entity.response

data class CompleteUploadResult(
    val fileId: String,
    val status: String
)
