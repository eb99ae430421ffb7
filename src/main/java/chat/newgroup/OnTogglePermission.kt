/*
 * Names the group permission option whose value should flip.
 */
package chat.newgroup

import view.group.PermissionOption

data class OnTogglePermission(val option: PermissionOption) : NewGroupInfoEvent
