/*
 * Screen action opening a document file, with an optional name and its kind.
 */
package app.groupchat

data class NavigateToDocumentViewer(
        val filePath: String,
        val fileName: String?,
        val documentKind: String
) : GroupChatEffect
