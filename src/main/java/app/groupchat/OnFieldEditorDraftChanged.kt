/*
 * Chat action carrying the field editor's new draft text.
 */
package app.groupchat

data class OnFieldEditorDraftChanged(val text: String) : GroupChatEvent
