/*
 * UiAction carrying the message to copy. Equality and hash depend only on message, so actions for
 * equal messages compare equal.
 */
package app.chat

import dataModel.Message

public class CopyMessageAction(public val message: Message) : UiAction {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CopyMessageAction) return false

        if (message != other.message) return false

        return true
    }

    public override fun hashCode(): Int {
        var result: Int = message.hashCode()
        return result
    }

    public override fun toString(): String {
        // The printed name differs from the class name.
        return "OnCopyTheMessage(" + "message=" + message + ")"
    }
}
