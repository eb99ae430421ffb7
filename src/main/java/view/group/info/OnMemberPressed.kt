/*
 * Group info event carrying the member item the user pressed.
 */
package view.group.info

import app.group.members.GroupMemberItem

data class OnMemberPressed(val member: GroupMemberItem) : GroupInfoEvent
