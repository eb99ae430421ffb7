/*
 * A chat action asking to scroll to a message and, if given, one of its attachments. Equality and
 * hash cover both fields, so a null attachmentId matches only another null.
 */
package chat2

class ScrollToMessage(
    val messageId: String,
    val attachmentId: String?,
) : ChatAction {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollToMessage) return false

        if (messageId != other.messageId) return false
        return attachmentId == other.attachmentId
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + (attachmentId?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed label is OnScrollToMessage rather than the class name.
     */
    override fun toString(): String =
        "OnScrollToMessage(messageId=$messageId, attachmentId=$attachmentId)"

}
