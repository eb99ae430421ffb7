/*
 * Names the selected contact to remove from the group.
 */
package chat.newgroup

import dataModel.Contact

data class OnRemoveMember(val contact: Contact) : NewGroupInfoEvent
