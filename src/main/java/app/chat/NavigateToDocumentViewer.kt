/*
 * Navigation effect carrying a document's path, optional display name and kind.
 */
package app.chat

data class NavigateToDocumentViewer(
    val filePath: String,
    val fileName: String?,
    val documentKind: String
) : UiEffect
