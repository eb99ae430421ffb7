/*
 * Pairs an attachment id with its upload progress as an integer.
 */
package app.messaging2

data class UploadProgress(val attachmentId: String, val progress: Int)
