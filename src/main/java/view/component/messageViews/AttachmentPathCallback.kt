package view.component.messageViews

import dataModel.Message

/**
 * Passes the id of the attachment firstOrNull returns, or null, and false.
 */
private fun AttachmentPathCallback(
    onPathSelected: (String, String?, Boolean) -> Unit,
    message: Message
): (String) -> Unit = { path ->
    onPathSelected(path, message.attachments.firstOrNull()?.id, false)
}
