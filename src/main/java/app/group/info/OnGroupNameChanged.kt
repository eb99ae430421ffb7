/*
 * Carries the edited group name, which canSubmit requires to be non-blank.
 */
package app.group.info

data class OnGroupNameChanged(val name: String) : GroupInfoEvent
