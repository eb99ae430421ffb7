/*
 * Carries the edited group description text from the form.
 */
package chat.newgroup

data class OnGroupDescriptionChanged(val description: String) : NewGroupInfoEvent
