/*
 * Chat event carrying the edited caption for the pending share.
 */
package view.newChat

data class OnShareCaptionChanged(val text: String) : NewChatEvent
