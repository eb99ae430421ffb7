/*
 * What the QR scanner page reports: a scanned code's text, or leaving the page.
 */
package app.camera2

sealed interface CameraMlEvent {
    data class QrFound(val content: String) : CameraMlEvent
    data object Dismiss : CameraMlEvent
}
