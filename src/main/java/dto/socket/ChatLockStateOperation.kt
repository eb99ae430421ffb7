/*
 * Lists the three chat lock state operations: setup, update and reset.
 */
package dto.socket

enum class ChatLockStateOperation {
    SETUP,
    UPDATE,
    RESET
}
