/*
 * Wraps a single PermissionOption as a PermissionToggle value.
 */
package view.group.info

import view.group.PermissionOption

data class OnTogglePermission(val option: PermissionOption) : GroupInfoEvent
