/*
 * Carries the edited description text, which onEvent passes on through updateState.
 */
package app.group.info

data class OnGroupDescriptionChanged(val description: String) : GroupInfoEvent
