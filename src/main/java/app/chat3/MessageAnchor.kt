/*
 * Back-stack argument carrying the id of the message to scroll to.
 */
package app.chat3

data class MessageAnchor(val messageId: String) : BackStackArgs() {
    override fun toString(): String = "Message(messageId=$messageId)"
}
