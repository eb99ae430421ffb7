/*
 * Carries shared text, file URIs and a MIME type; hasContent is true for non-blank text or at
 * least one file.
 */
package app.core

import android.net.Uri

data class IncomingShare(
    val text: String?,
    val fileUris: List<Uri>,
    val mimeType: String?,
) {
    val hasContent: Boolean get() = !text.isNullOrBlank() || fileUris.isNotEmpty()
}
