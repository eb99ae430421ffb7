/*
 * Chat action that targets one message by id for a speed change.
 */
package chat2

internal data class ZalveRioChangeSpeed(

    val messageId: String

) : ChatAction
