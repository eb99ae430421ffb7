/*
 * Chat action that gives a message id and the file path to play.
 */
package chat2

internal data class ZalveRioPlay(

    val messageId: String,

    val filePath: String

) : ChatAction
