/*
 * Adapts a three-argument video click into the single-argument callback: kind 0 forwards only the
 * message, and any other kind wraps the message, both paths and the flag in OnVideoMessageClick.
 */
package view.component.messageViews

import app.chat.OnVideoMessageClick
import dataModel.Message

private class MessageActionHandler2(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
    private val message: Message,
) : (String, String?, Boolean) -> Unit {
    override fun invoke(
        videoPath: String,
        secondaryPath: String?,
        flag: Boolean,
    ) {
        when (kind) {
            0 -> {
                callback(message)
            }

            else -> {
                callback(OnVideoMessageClick(videoPath, message, secondaryPath, flag))
            }
        }
    }
}
