/*
 * App event asking to upload the attachment with this id again.
 */
package app.chat

import view.AppEvent

data class OnRetryUpload (val attachmentId: String): AppEvent {
}
