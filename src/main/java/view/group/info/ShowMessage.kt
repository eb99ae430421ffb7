/*
 * Group intent whose only payload is the message string, used for equality.
 */
package view.group.info

public data class ShowMessage(val message: String) : GroupIntent
