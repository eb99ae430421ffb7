/*
 * Chat action that targets one message by id to pause.
 */
package chat2

internal data class ZalveRioPause(

    val messageId: String

) : ChatAction
