/*
 * Chat event asking for an invite message to be sent to a phone number.
 */
package view.newChat

data class OnSendInvite(val phoneNumber: String, val message: String) : NewChatEvent
