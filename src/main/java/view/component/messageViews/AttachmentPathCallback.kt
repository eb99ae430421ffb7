package view.component.messageViews

import dataModel.Message
import app.callbacks2.t_2

/**
 * Passes the id of the attachment t_2.Q0 returns, or null, and false.
 */
private fun AttachmentPathCallback(
    onPathSelected: (String, String?, Boolean) -> Unit,
    message: Message
): (String) -> Unit = { path ->
    onPathSelected(path, message.attachments.firstOrNull()?.id, false)
}
