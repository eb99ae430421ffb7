/*
 * Acts as a two-argument function over a key and its stored value and returns the replacement
 * value. kind selects the update, and filterValue is the id or string it applies; the key argument
 * is not used.
 */
package app.socket

import app.imageloader.CommonUtils

internal class ChatEntryMapper(
    private val filterValue: String,
    private val kind: Int,
) : Function2<String, Any?, Any?> {
    override fun invoke(t: String, u: Any?): Any? =
        when (kind) {
            // 0 and 1 clear a matching delivered or seen id, 3 and 4 set the seen or delivered id,
            // 2 and the rest combine the stored string with filterValue
            0 -> (u as OpenAttachmentAction?)?.let { if (it.lastDeliveredMsgId == filterValue) it.copy(lastDeliveredMsgId = null).takeIf { s -> s.lastDeliveredMsgId != null || s.lastSeenMsgId != null } else it }
            1 -> (u as OpenAttachmentAction?)?.let { if (it.lastSeenMsgId == filterValue) it.copy(lastSeenMsgId = null).takeIf { s -> s.lastDeliveredMsgId != null || s.lastSeenMsgId != null } else it }
            2 -> CommonUtils.latestOf(u as String?, filterValue)
            3 -> ((u as OpenAttachmentAction?) ?: OpenAttachmentAction(null, null)).copy(lastSeenMsgId = filterValue)
            4 -> ((u as OpenAttachmentAction?) ?: OpenAttachmentAction(null, null)).copy(lastDeliveredMsgId = filterValue)
            else -> CommonUtils.latestOf(u as String?, filterValue)
        }
}
