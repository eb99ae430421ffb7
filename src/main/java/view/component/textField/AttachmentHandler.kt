/*
 * Acts as a function whose mode picks one job: mode 0 stores a clip item's URI in the images list,
 * and the other modes copy a forward-message or group-chat state with that list as its images.
 */
package view.component.textField

import android.content.ClipData
import app.chat.contacts.ForwardMessageState
import app.chat4.GroupChatState

class AttachmentHandler(
    private val images: ArrayList<String>,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (mode) {
        // Returns true only when the item has a URI, which is then added to images. A null URI
        // adds nothing and returns false.
        0 -> {
            val item = arg as ClipData.Item
            item.uri?.toString()?.also(images::add) != null
        }
        1 -> (arg as ForwardMessageState).copy(
            attachments = images
        )
        // Mode 2 also empties sendingImages; any mode other than 0, 1 or 2 leaves it unchanged.
        2 -> (arg as GroupChatState).copy(
            sendableImgPaths = images,
            sendingImages = emptyList()
        )
        else -> (arg as GroupChatState).copy(
            sendableImgPaths = images
        )
    }
}
