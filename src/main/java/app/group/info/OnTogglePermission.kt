/*
 * Carries one permission option, which onEvent hands to updateState.
 */
package app.group.info

data class OnTogglePermission(val option: PermissionOption) : GroupInfoEvent
