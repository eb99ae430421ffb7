/*
 * Group intent whose only payload is a uri string, used for equality.
 */
package view.group.info

public data class ShowImageCropper(val uri: String) : GroupIntent
