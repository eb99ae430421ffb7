/*
 * Event carrying a camera capture's file URI, MIME type and optional caption.
 */
package view

internal data class OnCameraMediaCaptured(
    val fileUri: String,
    val mimeType: String,
    val caption: String? = null,
) : ChatAction
