/*
 * Event holding the description text to copy into the settings state.
 */
package group

data class OnGroupDescriptionChanged(val description: String) : GroupSettingsEvent
