/*
 * Event holding the new group name to copy into the settings state.
 */
package group

data class OnGroupNameChanged(val name: String) : GroupSettingsEvent
