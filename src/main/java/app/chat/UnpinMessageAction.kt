/*
 * UiAction naming the message to unpin. Equality and hash follow messageId alone, so actions for
 * the same id are interchangeable.
 */
package app.chat

public class UnpinMessageAction(public val messageId: String) : UiAction {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UnpinMessageAction) return false

        if (messageId != other.messageId) return false

        return true
    }

    public override fun hashCode(): Int {
        return messageId.hashCode()
    }

    public override fun toString(): String {
        // Printed as OnUnpinPinnedMessage, not the class name.
        return "OnUnpinPinnedMessage(" + "messageId=" + messageId + ")"
    }
}
