/*
 * Pairs an attachment id with an integer upload progress percentage.
 */
package app.upload

data class UploadProgress(
    val attachmentId: String,
    val progress: Int
)
