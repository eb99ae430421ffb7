/*
 * Hands out new ids for the messages and attachments a use case builds (the location send).
 */
package core

import app.imageloader.CommonMessageUtils

class IdGenerator {
    /** A new time-ordered id, as the chat page gives its own messages. */
    fun newId(): String = CommonMessageUtils.generateUuid()
}
