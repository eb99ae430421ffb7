/*
 * Action reporting a new message text size, held as a string.
 */
package view.personalize

data class OnMessageTextSizeChanged(val messageTextSize: String) : ActionKind
