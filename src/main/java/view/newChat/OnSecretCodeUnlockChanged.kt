/*
 * Chat event carrying the new value of the secret unlock code.
 */
package view.newChat

data class OnSecretCodeUnlockChanged(val value: String) : NewChatEvent
