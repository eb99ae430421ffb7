/*
 * Sending-message event carrying the changed secret code unlock string.
 */
package app.groupchat

data class OnMemberSecretCodeUnlockChanged(val value: String) : GroupChatEvent
