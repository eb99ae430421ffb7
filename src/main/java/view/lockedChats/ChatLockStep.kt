/*
 * The two steps of the secret-code screen: type a new code, then type it again.
 */
package view.lockedChats

enum class ChatLockStep {
    Create,
    Confirm,
}
