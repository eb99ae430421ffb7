/*
 * Chat action that targets one message by id to resume.
 */
package chat2

internal data class ZalveRioResume(

    val messageId: String

) : ChatAction
