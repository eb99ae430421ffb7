/*
 * Carries the edited group name text from the form.
 */
package chat.newgroup

data class OnGroupNameChanged(val name: String) : NewGroupInfoEvent
