package app.util2

import dataModel.Attachment

/**
 * An attachment's upload progress in percent from its chunk counts; null without a positive chunk count. For example, 1
 * of 3 chunks gives 33.
 */
fun getUploadProgress(attachment: Attachment): Int? {
    val totalChunks = attachment.totalChunks
    if (totalChunks != null && totalChunks > 0) {
        return ((attachment.uploadedChunks * 100f) / totalChunks).toInt().coerceIn(0, 100)
    }
    return null
}
