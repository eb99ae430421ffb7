/*
 * Chat action carrying one text value, compared by value.
 */
package chat2

data class OnMessageTextChanged(val text: String) : ChatAction
