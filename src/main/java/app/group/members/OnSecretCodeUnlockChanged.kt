/*
 * Event carrying new text for the secret code unlock input.
 */
package app.group.members

data class OnSecretCodeUnlockChanged(val value: String) : GroupEvent
