/*
 * What deleting one selected chat does, chosen by HomePageViewModel.resolveDeleteAction.
 */
package view

enum class ChatDeleteAction {
    /** A direct chat, channel or unknown chat: deleted locally and on the server. */
    DirectDelete,
    /** A group the user has already left: only the local leftover is removed. */
    PurgeLeftover,
    /** A group the user stays in: only its messages are cleared. */
    ClearChat,
    /** The owner deletes the group for everyone. */
    DeleteGroupRemote,
    /** A member leaves the group and wipes it locally. */
    ExitAndWipe
}
