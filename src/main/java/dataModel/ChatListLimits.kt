/*
 * Defines the cap of ten custom chat lists and the error codes for exceeding it or reusing a name.
 */
package dataModel

object ChatListLimits {
    const val MAX_CUSTOM = 10
    const val ERROR_CODE_LIMIT = "CHAT_LIST_LIMIT"
    const val ERROR_CODE_DUPLICATE_NAME = "CHAT_LIST_DUPLICATE_NAME"
}
