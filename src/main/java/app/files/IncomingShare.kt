/*
 * Holds the text, file URIs and MIME type from one share, plus the session id it was committed
 * under. It classifies the share as a document from the MIME type first, then from the first
 * file's name.
 */
package app.files

// Captured share payload from system share sheet
data class IncomingShare(
    val text: String?,
    val fileUris: List<String>,
    val mimeType: String?,
    val sessionId: Long
) {
    /**
     * Leaves sessionId at 0, which ShareIntentHandler treats as no session; commitSession stamps
     * the real id through copy.
     */
    constructor(text: String?, fileUris: List<String>, mimeType: String?) : this(
        sessionId = 0L,
        text = text,
        mimeType = mimeType,
        fileUris = fileUris
    )

    /**
     * Whitespace-only text such as "  " with an empty file list counts as no content.
     */
    fun hasContent(): Boolean = !text.isNullOrBlank() || fileUris.isNotEmpty()
    
    // Whether the share counts as a document, judged by mimeType or the first file's extension
    fun isDocument(): Boolean {
        val mime = mimeType?.lowercase().orEmpty()
        // Image, video and audio are treated as media, not documents
        if (mime.startsWith("image/") || mime.startsWith("video/") || mime.startsWith("audio/")) {
            return false
        }
        
        // Application and text mime types count as documents
        if (mime.startsWith("application/") || mime.startsWith("text/")) {
             return true
        }

        // If mimeType is missing or generic, check the extension of the first file
        val name = fileUris.firstOrNull()?.lowercase().orEmpty()
        return name.endsWith(".pdf") || name.endsWith(".doc") || name.endsWith(".docx") ||
               name.endsWith(".xls") || name.endsWith(".xlsx") || name.endsWith(".ppt") || name.endsWith(".pptx") ||
               name.endsWith(".txt") || name.endsWith(".zip") || name.endsWith(".rar")
    }
}
