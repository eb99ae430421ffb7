/*
 * Confirm event with one string value, which is the only thing equality compares.
 */
package view.group.info

public data class OnSecretCodeUnlockChanged(val value: String) : GroupInfoEvent
