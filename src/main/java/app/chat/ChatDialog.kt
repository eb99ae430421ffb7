/*
 * The dialog a chat page shows (ChatState.dialog): after deleting an album item, on tapping a
 * pinned message, when nothing can be forwarded, and after a forward.
 */
package app.chat

sealed interface ChatDialog

data object CallLoadingLoaderDialog : ChatDialog

data object ReplyDialogCancelled : ChatDialog

data object CallLoadingDialog : ChatDialog

data object StarredIcon : ChatDialog
