/*
 * Event carrying new name text; a blank name disables saving.
 */
package app.groupsettings

data class OnGroupNameChanged(val name: String) : GroupSettingsEvent
