/*
 * Event carrying new description text, which the view model copies into state.
 */
package app.groupsettings

data class OnGroupDescriptionChanged(val description: String) : GroupSettingsEvent
