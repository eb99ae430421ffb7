/*
 * Click event that carries the whole edited share caption text.
 */
package view

data class OnShareCaptionChanged(val text: String) : ChatListClick
